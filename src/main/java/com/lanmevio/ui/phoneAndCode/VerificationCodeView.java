package com.lanmevio.ui.phoneAndCode;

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
     * The only constructor passes a null Context, so this view cannot be inflated from layout XML.
     */
    protected VerificationCodeView() {
        super(null);
    }


    public interface VerificationListener {

    }
}
