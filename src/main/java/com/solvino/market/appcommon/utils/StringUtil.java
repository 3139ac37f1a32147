package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers: empty checks, yuan/fen amounts, prices, dates and masked user names.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 元转分: "12.34" gives "1234", "0.5" gives "50"; an empty amount is "0".
     */
    public static String changeY2F(String yuan) {
        if (isEmpty(yuan)) {
            return "0";
        }
        return new BigDecimal(yuan).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 分转元: 1300 gives "13.00", 5 gives "0.05".
     */
    public static String changeF2Y(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /**
     * Yuan with two decimals and a dot, e.g. 95.5 gives "95.50", so Double.parseDouble reads it back.
     */
    public static String formartY(double yuan) {
        return new BigDecimal(Double.toString(yuan)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * "¥" + price in the given colour, the sign at smallSize sp and the amount at bigSize sp.
     */
    public static SpannableString priceString(String price, Context context, int smallSize, int bigSize, int colorRes) {
        SpannableString ss = new SpannableString("¥" + price);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(bigSize, true), 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static Date stringToDate(String str, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
    }

    /**
     * Rewrites date text from one pattern to another; text that does not parse is returned as is.
     */
    public static String translateDate(String str, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(stringToDate(str, fromPattern));
        } catch (ParseException e) {
            return str;
        }
    }

    /**
     * Masks a user name, keeping its last character: "张三" gives "*三", "王小明" gives "**明".
     * An empty name stays as it is.
     */
    public static String formatUserName(String name) {
        if (isEmpty(name) || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }
}
