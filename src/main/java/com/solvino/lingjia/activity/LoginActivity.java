/*
 * Logs in with a phone number and an SMS code through VoucherLoginPresenter. Text watchers enable
 * the get-code button only for an 11-character phone number when no countdown is running. They
 * enable the login button only when the number has 11 characters and a code is entered. Asking for
 * a code starts a 60-second countdown and calls the presenter, and showVoucherCode stores the
 * returned session id in authToken. Login sends the code, the phone number and authToken, and
 * onLoginSuccess opens MainActivity and closes this screen.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevio.util.ActivityUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.util.ServiceConfig;
import com.solvino.lingjia.presenter.VoucherCodeContract;
import com.solvino.lingjia.presenter.VoucherLoginPresenter;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.ToastUtil;
import com.platform.ui.BaseFragmentActivity;
import com.platform.ui.WebViewActivity;

/**
 * pkg   :  com.solvino.lingjia.activity
 */
public class LoginActivity extends BaseFragmentActivity<VoucherLoginPresenter> implements View.OnClickListener,
        VoucherCodeContract.View {

    public EditText phoneInput;
    public EditText authCodeInput;
    public TextView authCodeButton;
    public TextView loginButton;
    /**
     * Cancelled in onDestroy so that no tick updates the button after the activity is gone.
     */
    AuthCodeTimer authTimer;
    /**
     * Stays empty until showVoucherCode stores a session id, so a login without a code request
     * sends an empty token.
     */
    public String authToken = "";
    /**
     * Set true on every countdown tick and false when the countdown ends; the phone watcher reads
     * it to keep the get-code button disabled.
     */
    public boolean codeSending = false;

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone);
        authCodeInput = (EditText) findViewById(R.id.edt_input_auth_code);
        authCodeButton = (TextView) findViewById(R.id.btn_get_auth_code);
        loginButton = (TextView) findViewById(R.id.btn_login);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone number clears the entered code. That setText also fires
                // the code watcher, which then disables login until a new code is typed.
                authCodeInput.setText("");
                // A number must be exactly 11 characters, so a 10- or 12-character number keeps
                // login disabled.
                if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().length() != 11||TextUtils.isEmpty(authCodeInput.getText().toString())) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }

                // While a countdown runs, codeSending keeps the button disabled even for a valid
                // 11-character number.
                if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().length() != 11 || codeSending) {
                    authCodeButton.setEnabled(false);
                } else {
                    authCodeButton.setEnabled(true);
                }
            }
        });

        authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().length() != 11||TextUtils.isEmpty(authCodeInput.getText().toString())) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }
            }
        });
        findViewById(R.id.btn_get_auth_code).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.layout_procotol).setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_login;
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }


    @Override
    public void onLoginSuccess() {
        onStopLoading();
        ActivityUtils.startActivityOfClass(this,MainActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_auth_code:
                // A non-empty number shorter than 11 characters shows the same hint toast twice:
                // once from isPhoneValid and once here.
                if (phoneInput == null || phoneInput.getText() == null || StringUtil.isEmpty(phoneInput.getText().toString()) || !isPhoneValid(phoneInput.getText().toString())) {
                    ToastUtil.show(this,getString(R.string.input_total_phone_num));
                } else {
                    String phoneNumber = phoneInput.getText().toString();
                    getAuthCode(phoneNumber);
                }
                break;
            case R.id.btn_login:
                String phoneNumber = phoneInput.getText().toString();
                String code = authCodeInput.getText().toString();
                // onLoginSuccess stops the loading indicator started here.
                onStartLoading();
                presenter.login(code,phoneNumber,authToken);
                break;
            case R.id.layout_procotol:
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                // The protocol link opens WebViewActivity with ServiceConfig.serviceUrl passed as
                // the "url" extra.
                intent.putExtra("url", ServiceConfig.serviceUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new VoucherLoginPresenter(this,this);
    }

    @Override
    public void showVoucherCode(String sessionId) {
        authToken = sessionId;
        onStopLoading();
        ToastUtil.show(LoginActivity.this, getString(R.string.send_msg_code_suc));
    }

    /**
     * Returns true only for a non-empty number of 11 or more characters. A shorter non-empty
     * number also shows the hint toast, and an empty one returns false without a toast.
     */
    public boolean isPhoneValid(String phoneNumber) {
        boolean flag = false;
        if (!StringUtil.isEmpty(phoneNumber)) {
            if (phoneNumber.length() < 11) {
                flag = false;
                ToastUtil.show(this,getString(R.string.input_total_phone_num));
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private void getAuthCode(String authPhone) {
        if (!StringUtil.isEmpty(authPhone)) {
            onStartLoading();
            // The button is disabled before the countdown starts. The first tick then sets
            // codeSending, so the phone watcher does not enable it again.
            authCodeButton.setEnabled(false);
            // Counts down 60000 ms with a tick every 1000 ms.
            authTimer = new AuthCodeTimer(60000L,
                    1000L);
            authTimer.start();
            // The countdown is already running when the request goes out and does not depend on
            // whether a code arrives.
            presenter.loadVoucherCode(authPhone);
        }
    }

    @Override
    public void onDestroy() {
        if (authTimer != null) {
            authTimer.cancel();
        }
        super.onDestroy();
    }

    class AuthCodeTimer extends CountDownTimer {
        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is shown in whole seconds by integer division, for example 59400
            // ms gives "(59s)重发".
            authCodeButton.setText("(" + millisUntilFinished / 1000 + "s)重发");
            codeSending = true;
        }

        @Override
        public void onFinish() {
            authCodeButton
                    .setText(getString(R.string.get_login_auth_code_again));
            // When the countdown ends, the button is enabled whatever the phone field holds at
            // that moment.
            authCodeButton.setEnabled(true);
            codeSending = false;
        }
    }


}
