/*
 * Robolectric tests check SettingActivity against stored preferences. One test flips both voice
 * switches, then builds a second activity to see that the new states were persisted rather than
 * only kept in the views. The other test logs out through a confirmation dialog and checks that
 * the login id is cleared and that the next intent opens Login as a new task. The fruit shop login
 * shows the take-out section and the store login hides it.
 */
package com.solvino.lingjia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.platform.helper.AppPreferences;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the voice switches are stored, and logout asks, clears the login and opens Login as a
 * new task.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final Merchant merchant = new Merchant();

    @Test
    public void switchesSurviveReopeningSettings() {
        merchant.logIn(Merchant.FRUIT_SHOP);
        // The fruit shop has take-out, so the take-out voice row is visible here.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch voice = setting.findViewById(R.id.sw_receivables_voice);
        Switch takeOutVoice = setting.findViewById(R.id.sw_take_out_voice);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.layout_take_out).getVisibility());
        // The receivables voice starts on, so a single click turns it off.
        assertTrue(voice.isChecked());
        voice.performClick();
        takeOutVoice.performClick();

        // A new instance reads its switch states from storage, so the unchecked switches show the
        // clicks were saved.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((Switch) setting.findViewById(R.id.sw_receivables_voice)).isChecked());
        assertFalse(((Switch) setting.findViewById(R.id.sw_take_out_voice)).isChecked());
        // Preferences also report the take-out voice as off, not only the switch.
        assertFalse(AppPreferences.getTakeoutVoiceState());
    }

    @Test
    public void logoutAsksThenClearsTheLoginAndOpensLogin() {
        merchant.logIn(Merchant.STORE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The store has no take-out, so its settings hide the take-out section.
        assertEquals(View.GONE, setting.findViewById(R.id.layout_take_out).getVisibility());
        setting.findViewById(R.id.tv_logout).performClick();
        // ButterKnife's click debounce is lifted by a post on the main looper.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The login is still stored while the question is open, so nothing is cleared before the
        // answer.
        assertEquals("LJ10002", AppPreferences.getLoginId());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        // getNextStartedActivity takes the intent that the OK button started.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Comparing the flags for equality checks that exactly these two are set, and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", AppPreferences.getLoginId());
        assertFalse(dialog.isShowing());
    }
}
