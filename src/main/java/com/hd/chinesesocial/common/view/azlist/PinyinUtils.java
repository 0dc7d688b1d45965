package com.hd.chinesesocial.common.view.azlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * Chinese characters to pinyin.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    /**
     * Place names whose reading differs from the characters' most common one (pinyin4j gives
     * "zhong" for 重 and "sha" for 厦), so that they are filed under the right letter.
     */
    private static final Map<String, String> PLACE_WORDS = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);

        PLACE_WORDS.put("重庆", "chongqing");
        PLACE_WORDS.put("厦门", "xiamen");
        PLACE_WORDS.put("长沙", "changsha");
        PLACE_WORDS.put("长春", "changchun");
        PLACE_WORDS.put("长治", "changzhi");
        PLACE_WORDS.put("长白", "changbai");
        PLACE_WORDS.put("长江", "changjiang");
        PLACE_WORDS.put("长乐", "changle");
        PLACE_WORDS.put("长兴", "changxing");
        PLACE_WORDS.put("长汀", "changting");
        PLACE_WORDS.put("长葛", "changge");
        PLACE_WORDS.put("乐清", "yueqing");
        PLACE_WORDS.put("番禺", "panyu");
        PLACE_WORDS.put("铅山", "yanshan");
        PLACE_WORDS.put("莘县", "shenxian");
        PLACE_WORDS.put("单县", "shanxian");
        PLACE_WORDS.put("蚌埠", "bengbu");
        PLACE_WORDS.put("六安", "luan");
    }

    private PinyinUtils() {
    }

    /**
     * Each Chinese character becomes its (first) pinyin reading in lower case, without tone, and
     * with "v" for ü; any other character is kept as it is. A few place names with a special
     * reading are taken from a table. For example "北京" gives "beijing", "重庆" gives "chongqing",
     * "1号" gives "1hao" and "Cuba" stays "Cuba". null gives "".
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < inputString.length(); i++) {
            if (i + 2 <= inputString.length()) {
                String word = PLACE_WORDS.get(inputString.substring(i, i + 2));
                if (word != null) {
                    output.append(word);
                    i++;
                    continue;
                }
            }
            char c = inputString.charAt(i);
            String[] readings = null;
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    readings = null;
                }
            }
            if (readings != null && readings.length > 0) {
                output.append(readings[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
