package com.hd.chinesesocial.common.view.azlist;

import static org.junit.Assert.assertEquals;

import com.hd.network_library.bean.RegionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AzListTest {

    @Test
    public void namesAreFiledByPinyinLetterSortedHashFirstAndFoundByLetter() {
        assertEquals("chongqing", PinyinUtils.getPingYin("重庆"));
        assertEquals("xiamenshi", PinyinUtils.getPingYin("厦门市"));
        assertEquals("1haoCuba", PinyinUtils.getPingYin("1号Cuba"));
        List<AZItemEntity<RegionBean.CountryBean>> list = new ArrayList<>();
        // Filed as ChoiceCountryOrAreaActivity files them: the pinyin's first letter, else "#".
        for (String name : new String[]{"中国", "澳大利亚", "巴西", "1号岛", "阿根廷"}) {
            AZItemEntity<RegionBean.CountryBean> item = new AZItemEntity<>();
            item.setValue(new RegionBean.CountryBean());
            item.getValue().z_name = name;
            String first = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
            item.setSortLetters(first.matches("[A-Z]") ? first : "#");
            list.add(item);
        }
        Collections.sort(list, new LettersComparator());
        StringBuilder letters = new StringBuilder();
        for (AZItemEntity<RegionBean.CountryBean> item : list) {
            letters.append(item.getSortLetters());
        }
        assertEquals("#AABZ", letters.toString());

        ItemAdapter adapter = new ItemAdapter(list, null);
        assertEquals(1, adapter.getSortLettersFirstPosition("A"));
        assertEquals(4, adapter.getSortLettersFirstPosition("Z"));
        assertEquals(-1, adapter.getSortLettersFirstPosition("C"));
        assertEquals(0, new ItemAdapter(null, null).getItemCount());
    }
}
