/*
 * Returns the text with every match of keyWord colored with R.color.font_red, one span per match.
 */
package com.hd.utils.android;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.hd.utils.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighLightTextUtil {
    public static SpannableStringBuilder highlightText(Context context, String text, String keyWord){
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // keyWord is a regular expression, not a literal: characters such as '.' or '(' act as
        // regex syntax, and an invalid pattern throws PatternSyntaxException.
        Pattern p = Pattern.compile(keyWord);
        Matcher m = p.matcher(text);
        while (m.find()) {
            CharacterStyle span = new ForegroundColorSpan(context.getResources().getColor(R.color.font_red));
            spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
