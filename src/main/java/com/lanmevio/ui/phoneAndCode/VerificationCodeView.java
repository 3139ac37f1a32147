package com.lanmevio.ui.phoneAndCode;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

public class VerificationCodeView extends AppCompatTextView {
    private String phoneNum;
    private VerificationListener listener;

    public void setListener(VerificationListener listener) {
        this.listener = listener;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * The only constructor takes a Context alone, so this view cannot be inflated from layout XML.
     */
    protected VerificationCodeView(Context context) {
        super(context);
    }


    public interface VerificationListener {

    }
}
