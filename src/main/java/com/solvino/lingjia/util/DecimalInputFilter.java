package com.solvino.lingjia.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 小数过滤
 */
public class DecimalInputFilter implements InputFilter {


    /**
     * Accepts only digits with at most one dot, including the empty string.
     */
    Pattern numberPattern = Pattern.compile("[0-9]*\\.?[0-9]*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // An empty source is a deletion, and returning "" lets it proceed.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            }
            if (sourceText.contains(".")) {
                return "";
            }
            // An edit after the dot counts the decimals it leaves. For example, "12.34" with a digit
            // typed anywhere after the dot gives 3, which refuses a third decimal digit.
            int dot = destText.indexOf(".");
            int decimals = dend > dot ? destText.length() - dot - 1 - (dend - dstart) + sourceText.length() : 0;
            if (decimals > 2) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                return "";
            }
            // After a lone "0" only a dot may follow, so no leading zeros.
            if (!".".equals(source.toString()) && "0".equals(destText)) {
                return "";
            }
        }
        double value = Double.parseDouble(destText + sourceText);
        // Caps the value at Integer.MAX_VALUE, returning the replaced text so the edit is refused.
        if (value > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // The source replaces the selected text, as for a plain insertion.
        return sourceText;

    }
}
