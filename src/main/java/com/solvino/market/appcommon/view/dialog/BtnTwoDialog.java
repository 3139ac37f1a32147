package com.solvino.market.appcommon.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * A message dialog with a confirm and a cancel button; any button closes the dialog before its
 * listener runs.
 */
public class BtnTwoDialog extends BtnOneDialog {

    public BtnTwoDialog(Context context) {
        super(context);
    }

    public void show(String title, String content, View.OnClickListener okListener, String okText,
                     View.OnClickListener cancelListener, String cancelText) {
        setTexts(title, content);
        setButton(okButton, okListener, okText);
        setButton(cancelButton, cancelListener, cancelText);
        show();
    }
}
