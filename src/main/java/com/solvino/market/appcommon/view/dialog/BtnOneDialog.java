/*
 * The dialog's views are built in initUI, which BaseDialog's constructor calls, so the four view
 * fields are set before any show method can run. show fills the texts, wires the OK button, hides
 * cancel and then displays the dialog. Subclasses reuse setTexts and setButton to wire more
 * buttons the same way.
 */
package com.solvino.market.appcommon.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvino.market.appcommon.R;

/**
 * A message dialog with one button. An empty title or message is hidden; any button closes the
 * dialog before its listener runs.
 */
public class BtnOneDialog extends BaseDialog {

    protected TextView titleView;
    protected TextView contentView;
    protected TextView okButton;
    protected TextView cancelButton;

    public BtnOneDialog(Context context) {
        super(context, R.style.btn_dialog);
    }

    public void show(String title, String content, View.OnClickListener listener, String btnText) {
        setTexts(title, content);
        setButton(okButton, listener, btnText);
        // Cancel is hidden on every call, because setButton is the only code here that makes a
        // button visible.
        cancelButton.setVisibility(View.GONE);
        show();
    }

    protected void setTexts(String title, String content) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null like "", so show(null, "Saved", ...) hides the title and
        // shows only the message, with no blank gap above it.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    protected void setButton(TextView button, final View.OnClickListener listener, String text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so a listener that opens another dialog or
                // finishes the activity acts after this one is gone. A null listener just closes
                // the dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void initUI(Context mContext) {
        setContentView(R.layout.ls_dialog_buttons);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        okButton = (TextView) findViewById(R.id.btn_dialog_ok);
        cancelButton = (TextView) findViewById(R.id.btn_dialog_cancel);
    }

    @Override
    protected void initListener(Context mContext) {
    }

    @Override
    protected void initAnim(Context mContext) {
    }

    @Override
    protected void initData(Context mContext) {
    }
}
