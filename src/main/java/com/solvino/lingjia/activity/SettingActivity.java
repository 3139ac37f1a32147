/*
 * Settings screen that shows two voice switches and a logout entry, with LoginPresenter handling
 * the work. initViews binds the views, seeds each switch from AppPreferences and then attaches its
 * listener. Toggling a switch sends the new state to the presenter. The take-out switch is wired
 * only when AppPreferences reports take-out support. Tapping logout opens a two-button
 * confirmation dialog, and only its confirm action calls presenter.logout.
 */
package com.solvino.lingjia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.lingjia.R;
import com.solvino.lingjia.presenter.LoginContract;
import com.solvino.lingjia.presenter.LoginPresenter;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.dialog.BtnTwoDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.platform.helper.AppPreferences;
import com.platform.ui.BaseFragmentActivity;

public class SettingActivity extends BaseFragmentActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.sw_receivables_voice)
    Switch mReceivablesVoiceStateSw;

    @BindView(R.id.layout_take_out)
    View mTakeOutLayout;

    @BindView(R.id.sw_take_out_voice)
    Switch mTakeOutVoiceStateSw;

    private CompoundButton.OnCheckedChangeListener receivablesVoiceListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Fires on every user toggle of the receivables switch and passes the new state
            // straight to presenter.setVoiceEnabled.
            presenter.setVoiceEnabled(isChecked);
        }
    };

    /**
     * Only attached when take-out is supported, so on other accounts this listener never runs.
     */
    private CompoundButton.OnCheckedChangeListener takeOutVoiceListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            presenter.setTakeoutVoiceEnabled(isChecked);
        }
    };

    private void initTitleView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setDefBackClick(this);
    }

    @Override
    public void setPresenter() {
        // The view is passed twice: once as the context and once as the LoginContract view that
        // the presenter calls back.
        presenter = new LoginPresenter(this, this);
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    public void initViews() {
        // Must run before any @BindView field is read; until then the fields below are null.
        ButterKnife.bind(this);

        initTitleView();

        // setChecked runs before the listener is attached, so loading the stored state does not
        // echo back into the presenter as a toggle.
        mReceivablesVoiceStateSw.setChecked(AppPreferences.getVoiceState());
        mReceivablesVoiceStateSw.setOnCheckedChangeListener(receivablesVoiceListener);


        // When take-out is not supported, the layout keeps whatever visibility the XML gives it,
        // and the take-out switch stays unchecked with no listener.
        if (AppPreferences.getSupportTakeOut()) {
            mTakeOutLayout.setVisibility(View.VISIBLE);
            mTakeOutVoiceStateSw.setChecked(AppPreferences.getTakeoutVoiceState());
            mTakeOutVoiceStateSw.setOnCheckedChangeListener(takeOutVoiceListener);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_setting;
    }

    public void showLogoutDialog() {
        BtnTwoDialog btnTwoDialog = DialogManager.get(this, BtnTwoDialog.class);

        // The empty string is the second text argument. The confirm listener logs out and then
        // dismisses the dialog; the cancel slot is given null.
        btnTwoDialog.show(getString(R.string.lsshop_logout_hint), "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.logout();
                        DialogManager.dismiss(SettingActivity.this);
                    }
                }, getString(R.string.lsshop_quit), null, getString(R.string.lsshop_cancel));
    }

    /**
     * Bound through the generated binding class, which forwards taps on the logout text here.
     */
    @OnClick(R.id.tv_logout)
    public void clickLogout() {
        showLogoutDialog();
    }

}
