package com.lanmevio.util;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets text on a TextView, ignoring a null view and showing an empty string for null or empty
 * input.
 */
public class TextViewUtils {
    public static void setSpannableTextSafe(TextView target, SpannableString ss) {
        if (target == null) {
            return;
        } else if (ss == null) {
            // A null spannable clears the text rather than leaving the previous content.
            target.setText("");
        } else {
            target.setText(ss);
        }
    }

    public static void setTextOrEmpty(TextView tv, String text) {
        if (tv == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
    }
}
