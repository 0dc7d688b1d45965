/*
 * Orders country list entries by sort letters. "#" comes first, "@" comes last, and all others
 * follow String.compareTo. For example, "@" against "Z" returns 1, so "@" sorts after "Z".
 */
package com.hd.chinesesocial.common.view.azlist;

import com.hd.network_library.bean.RegionBean;

import java.util.Comparator;

public class LettersComparator implements Comparator<AZItemEntity<RegionBean.CountryBean>> {
    @Override
    public int compare(AZItemEntity<RegionBean.CountryBean> o1, AZItemEntity<RegionBean.CountryBean> o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // Checked before the "#" branch, so an "@" versus "#" pair always puts "@" last.
        if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return 1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return -1;
        } else {
            // Ordinary string comparison for letters other than "#" and "@".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
