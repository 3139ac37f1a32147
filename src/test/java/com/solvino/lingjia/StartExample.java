/*
 * Launches the app as the home screen would and saves a picture of the screen that follows the
 * splash. The package manager's launch intent names the launcher activity, which is built and set
 * up; the main looper's clock is then moved forward so the splash's delayed work runs and starts
 * the next activity. That activity is built from the intent the splash started, drawn into a
 * bitmap and written out as a PNG. The gateway is stopped in the finally block, so its fixed port
 * is released even when a step fails.
 */
package com.solvino.lingjia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import gateway.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part and no more. Starts the gateway replacement on its default
 * port, launches the launcher activity with the manifest's application, waits out the splash and
 * writes the screen the app then shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // A fixed port rather than 0, and NetConfig.baseUrl is left untouched here, unlike
        // Merchant.startGateway.
        GatewayServer gateway = GatewayServer.start(8089);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Class.forName and asSubclass turn the component's class name into an Activity class,
            // throwing ClassCastException if it names something else.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Runs the posts the splash delayed by up to 1.5 seconds; if the splash waited longer,
            // next would be null.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            View root = screen.getWindow().getDecorView();
            // The qualifiers give 360 by 640 dp at xhdpi's factor of two, a 720 by 1280 pixel
            // screen that the decor view fills.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Pixels are really drawn only because of GraphicsMode NATIVE.
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and target must already
            // exist; the quality of 100 does not matter for lossless PNG.
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app shows " + next.getComponent().getShortClassName() + ": target/start.png");
        } finally {
            gateway.stop();
        }
    }
}
