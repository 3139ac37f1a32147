/*
 * Writes the two voice settings to AppPreferences and handles logout. Logout wipes stored
 * preferences and restarts at the login screen.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;
import android.content.Intent;

import com.lanmevio.util.ActivityUtils;
import com.solvino.lingjia.activity.LoginActivity;
import com.platform.helper.AppPreferences;
import com.platform.mvp.AbstractPresenter;

public class LoginPresenter extends AbstractPresenter<LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(Context context, LoginContract.View view) {
        super(context, view);
    }

    /**
     * Uses a different preference from setTakeoutVoiceEnabled: setVoiceState rather than
     * setTakeoutVoiceState.
     */
    public void setVoiceEnabled(boolean isVoiceEnabled) {
        AppPreferences.setVoiceState(isVoiceEnabled);

    }

    public void setTakeoutVoiceEnabled(boolean isTakeoutVoiceEnabled) {
        AppPreferences.setTakeoutVoiceState(isTakeoutVoiceEnabled);
    }

    public void logout() {
        // Preferences are cleared before the login screen starts, so it opens with nothing stored.
        AppPreferences.clearPreferences();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, leaving the login activity
        // as its only screen. NEW_TASK also lets the start work from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivityIntent(context, intent);
    }


}
