/*
 * Opens ShareActivity with one fixed set of invite extras and checks its window, its buttons and
 * what each path starts or finishes. It reads these through Robolectric shadows of the activity,
 * application, package manager, dialogs and toasts. The @Before hook grants storage so that the
 * sheet opens without a prompt, and the denial test revokes that grant before opening. Each test
 * then acts by clicking a view, returning a result, answering the permission request or posting on
 * EventBus, and asserts on what the shadows recorded.
 */
package com.solvino.market.thirdpartlib.share;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import com.solvino.market.thirdpartlib.R;
import com.solvino.market.thirdpartlib.share.event.MessageInviteEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the invite sheet, along the bottom edge over the dimmed opener, offers WeChat, Moments
 * and SMS; SMS opens the SMS screen with the message for the phone, and its return closes the sheet. Without the WeChat app a WeChat share
 * fails; an invite sent elsewhere closes the sheet. Denied storage sends the user to the app's settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void storageGranted() {
        // Runs before every test; deniedStorageSendsTheUserToTheAppsSettingsPage takes it back
        // with denyPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ShareActivity openInvite() {
        // The phone extra becomes the smsto: address and content becomes the SMS body, as the SMS
        // test checks; with these extras the sheet hides QQ.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("type", 2)
                .putExtra("content", "邀请您开通商户收款 http://invite.example/i/7")
                .putExtra("title", "邀请开卡")
                .putExtra("targetUrl", "http://invite.example/i/7")
                .putExtra("phone", "13800000009")
                .putExtra("activityType", 1);
        // setup() brings the sheet to resumed and visible, so its window has a size and a position
        // to check.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void smsInviteOpensTheSmsScreenAndItsReturnClosesTheSheet() {
        ShareActivity sheet = openInvite();
        // A dialog window along the bottom edge, the screen behind it dimmed.
        View window = sheet.getWindow().getDecorView();
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        // The window's top on screen plus its height must equal the display height; for example, a
        // 200 px window at y 270 on a 470 px display.
        assertEquals(sheet.getResources().getDisplayMetrics().heightPixels, at[1] + window.getHeight());
        assertTrue((sheet.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals(View.GONE, sheet.findViewById(R.id.v_qq).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.v_wx).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.v_wxcircle).getVisibility());

        sheet.findViewById(R.id.v_message).performClick();
        // Started for result, so the sheet hears when the SMS screen returns.
        ShadowActivity.IntentForResult sms = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SENDTO, sms.intent.getAction());
        assertEquals("smsto:13800000009", sms.intent.getDataString());
        assertEquals("邀请您开通商户收款 http://invite.example/i/7", sms.intent.getStringExtra("sms_body"));
        // While the SMS screen is up, the sheet hides its content but stays alive to receive that
        // result.
        assertEquals(View.GONE, sheet.findViewById(R.id.v_root).getVisibility());
        assertFalse(sheet.isFinishing());

        // Even a cancelled return with no data closes the sheet.
        shadowOf(sheet).receiveResult(sms.intent, Activity.RESULT_CANCELED, null);
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void weChatShareFailsWithoutTheWeChatApp() {
        ShareActivity sheet = openInvite();
        // As on a device without the WeChat app, starting its screen fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sheet.findViewById(R.id.v_wx).performClick();
        assertEquals("微信邀请失败啦", ShadowToast.getTextOfLatestToast());
        // The failure is reported in a toast and the sheet closes rather than staying open.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void deniedStorageSendsTheUserToTheAppsSettingsPage() {
        // Overrides the @Before grant, so opening the sheet makes it ask for storage.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity sheet = openInvite();
        // The permission request is recorded as an activity started for result, carrying the
        // sheet's request code 21.
        assertEquals(21, shadowOf(sheet).getNextStartedActivityForResult().requestCode);
        // Answering the request as denied brings up the dialog whose positive button is clicked
        // below.
        sheet.onRequestPermissionsResult(21, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The settings app has its app-details screen under a class name of its own, as on current devices.
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.AppDetailsActivity");
        ShadowPackageManager packages = shadowOf(sheet.getPackageManager());
        // The filter must match the intent's action, default category and package: scheme, or the
        // resolver finds no activity.
        packages.addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        packages.addIntentFilterForActivity(details, filter);
        // Turned on only after the details screen is registered, so the settings intent resolves
        // and is recorded instead of throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything the click posted to the main looper run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(50, settings.requestCode);
        // The data names this app's own package, so the page opened is this app's details.
        assertEquals("package:" + sheet.getPackageName(), settings.intent.getDataString());
    }

    @Test
    public void anInviteSentElsewhereClosesTheSheet() {
        ShareActivity sheet = openInvite();
        // No looper idling follows the post, so the sheet must finish during post itself, on this
        // thread.
        EventBus.getDefault().post(new MessageInviteEvent());
        assertTrue(sheet.isFinishing());
    }
}
