/*
 * Drives MainActivity's version check against a GatewayServer running on loopback, and inspects
 * the resulting UpdateDialog through Robolectric's dialog, activity and toast shadows. Each test
 * first picks the gateway's data. It uses either the shared stubs/ folder through
 * Merchant.startGateway or a copy from dataWith with another appCode and force flag. It then logs
 * the fruit shop in, starts Main and waits in real time, because the answer comes back over a real
 * socket rather than through the looper alone. The @After hook stops whichever gateway the test
 * started, so each test assigns gateway before anything else can fail.
 */
package com.solvino.market.appcommon.update;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanmevio.net.NetConfig;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.activity.MainActivity;
import com.solvino.market.appcommon.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: Main's update check against the gateway replacement, the dialog, the download into
 * files/ and the install intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Holds the rewritten data file; JUnit deletes it after each test, so a gateway built on it
     * must not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every test sets this first; stopGateway relies on it being non-null.
     */
    private GatewayServer gateway;

    @After
    public void stopGateway() {
        // Frees the loopback port; a delay of 0 makes HttpServer.stop return without waiting for
        // exchanges still in progress.
        gateway.stop();
    }

    @Test
    public void newerVersionIsShownDownloadedAndInstalled() throws Exception {
        gateway = Merchant.startGateway();
        MainActivity screen = startMain(true);
        // The answer arrives off the main looper, so the dialog is polled for instead of expected
        // right after idling.
        Merchant.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("1.1.0", text(dialog, R.id.tv_version_code));
        assertTrue(text(dialog, R.id.tv_content).startsWith("1. 外卖订单支持确认自提"));
        // A visible cancel button marks an update that is not forced; the forced case below
        // expects GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(true);
        View ok = dialog.findViewById(R.id.btn_ok);
        // 12 is the button's tag before any download; a finished download moves it to 13 and a
        // failed one puts it back to 12, as the asserts below and in the forced test show.
        assertEquals(12, ok.getTag());
        // A second tap before the first progress starts no second download.
        ok.performClick();
        ok.performClick();
        // The install intent is the first sign that the download has finished.
        Merchant.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // One more real second gives a second download, had the double tap started one, time to
        // finish and start a second install intent, which the null check below would catch.
        long end = System.currentTimeMillis() + 1000;
        Merchant.waitFor(() -> System.currentTimeMillis() > end);

        File apk = new File(screen.getFilesDir(), "gateway-app.apk");
        // The saved file must match the APK in stubs/ byte for byte, whether the gateway sent it
        // whole or by Range.
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs", "gateway-app.apk")), Files.readAllBytes(apk.toPath())));
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the last path segment is checked, so the test accepts any form of Uri that ends in
        // the file name.
        assertEquals("gateway-app.apk", install.getData().getLastPathSegment());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Progress is a fraction, and 1f with zero tolerance means the bar ended exactly full.
        assertEquals(1f, ((IAppVersionUpdateView) dialog.findViewById(R.id.uv_update_view)).getProgress(), 0f);
        assertEquals(13, ok.getTag());
        assertEquals(screen.getString(R.string.version_install), text(dialog, R.id.btn_ok));
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        // Port 0 picks a free port. The copied data sets appCode 1, and the gateway answers update
        // only when the appCode the app sends is lower. This test therefore expects no dialog with
        // 1, and the forced test expects one with 2.
        gateway = new GatewayServer(0, dataWith(1, false));
        NetConfig.baseUrl = gateway.baseUrl();
        startMain(true);
        // Nothing shows when the reply comes; a second is ample for it on loopback.
        long end = System.currentTimeMillis() + 1000;
        Merchant.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(updateDialog());
    }

    @Test
    public void anAnswerAfterMainIsClosedShowsNoDialog() throws Exception {
        gateway = Merchant.startGateway();
        Merchant.logIn(gateway, Merchant.FRUIT_SHOP);
        // Main is built by hand here rather than through startMain, so the storage grant that
        // startMain would make is made here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Closed before its check runs, Main still asks; the newer version is answered after it closed.
        Robolectric.buildActivity(MainActivity.class).setup().get().finish();
        // Half a second of looper time lets Main's delayed check run even though the activity is
        // already finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long end = System.currentTimeMillis() + 1000;
        Merchant.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(updateDialog());
    }

    @Test
    public void afterTheStorageGrantAForcedUpdateWhoseDownloadFailsResetsTheProgress() throws Exception {
        // The folder holds no APK, so the download is refused.
        gateway = new GatewayServer(0, dataWith(2, true));
        NetConfig.baseUrl = gateway.baseUrl();
        MainActivity main = startMain(false);
        // With storage not granted, Main asks for it with request code 21 before its check can go
        // ahead.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(21, asked.requestCode);
        // The grant goes into the shadow application first, so later permission checks agree with
        // the result handed in next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(21, asked.requestedPermissions, granted);
        Merchant.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        // updateForce true hides the cancel button, leaving the user no way to skip the update.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        dialog.findViewById(R.id.btn_ok).performClick();
        // The gateway finds no APK in the temporary folder, so this waits for the app's failure
        // toast rather than an install intent.
        Merchant.waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download puts the bar back to 0 and the button back to its pre-download tag,
        // ready for another try, and the dialog stays up.
        assertEquals(0f, ((IAppVersionUpdateView) dialog.findViewById(R.id.uv_update_view)).getProgress(), 0f);
        assertEquals(12, dialog.findViewById(R.id.btn_ok).getTag());
        assertTrue(dialog.isShowing());
    }

    /** Main as the logged-in merchant opens it; its update check runs half a second after its views. */
    private MainActivity startMain(boolean storageGranted) {
        // Logging in talks to the gateway, so gateway must already be set when this runs.
        Merchant.logIn(gateway, Merchant.FRUIT_SHOP);
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // setup() runs create, start, postCreate, resume and visible, so Main's views exist before
        // its delayed check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    /** The update dialog once it shows, or null. */
    private static UpdateDialog updateDialog() {
        // getShownDialogs keeps every dialog shown in the test, dismissed ones included, hence the
        // isShowing filter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    /** A data folder like stubs/ without the APK, whose version has this appCode and force flag. */
    private Path dataWith(int appCode, boolean force) throws Exception {
        Gson gson = new Gson();
        // The path is relative to the working directory, the same way GatewayServer.start resolves
        // stubs/.
        JsonObject data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs", "gateway-data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        data.getAsJsonObject("version").addProperty("appCode", appCode);
        data.getAsJsonObject("version").addProperty("updateForce", force);
        // Only the JSON is written to the temporary folder. The gateway serves downloads from the
        // folder it was given, so the APK named in version cannot be found there.
        Path dir = folder.getRoot().toPath();
        Files.write(dir.resolve("gateway-data.json"), gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
