/*
 * Orders city list entries by their sort letters. "#" comes first, "@" comes last, and all other
 * letters follow String.compareTo. For example, "B" against "#" returns 1, so "B" sorts after "#".
 */
package com.hd.chinesesocial.common.view.azlist;

import com.hd.network_library.bean.CountryAreaBean;

import java.util.Comparator;

public class CityLettersComparator implements Comparator<AZItemEntity<CountryAreaBean.CityBean>> {
    @Override
    public int compare(AZItemEntity<CountryAreaBean.CityBean> o1, AZItemEntity<CountryAreaBean.CityBean> o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // Checked before the "#" branch, so an "@" versus "#" pair always puts "@" last.
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return 1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return -1;
        } else {
            // Plain lexicographic comparison: for "A" against "C" it returns a negative value, so
            // "A" comes first.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
