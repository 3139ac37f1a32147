package com.solvino.lingjia.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.platform.helper.AppPreferences;
import com.solvino.lingjia.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 15: the push service's NOTIFICATION_RECEIVED broadcast reaches the receiver the manifest
 * declares, and the voice broadcaster plays the message's clips from the assets, one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCustomJPushReceiverTest {

    private static final int CLIP_MS = 300;

    private final List<String> played = new ArrayList<>();

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each clip is known by where it starts inside the packaged assets; every clip handed to
        // the player is recorded, in order.
        Map<Long, String> clipAt = new HashMap<>();
        for (String name : context.getAssets().list("")) {
            if (name.endsWith(".mp3")) {
                clipAt.put(context.getAssets().openFd(name).getStartOffset(), name);
            }
        }
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            played.add(clipAt.get(offset));
            return clipAt.get(offset);
        });
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
    }

    /**
     * Sends the broadcast as the push service does (to the app's package, with the package as
     * category), then lets up to ten clips play to their end.
     */
    private void push(String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        context.sendBroadcast(intent);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 1));
        }
    }

    @Test
    public void paymentPlaysTheAmountsClipsInOrder() {
        push("{\"type\":\"MCH_VOICE_BROADCAST\",\"amount\":\"12.50\"}");

        assertEquals(Arrays.asList("voice_lingpay_account.mp3", "voice_ten.mp3", "voice_two.mp3",
                "voice_dot.mp3", "voice_five.mp3", "voice_zero.mp3", "voice_yuan.mp3"), played);
    }

    @Test
    public void paymentVoiceOffPlaysNothing() {
        AppPreferences.setVoiceState(false);

        push("{\"type\":\"MCH_VOICE_BROADCAST\",\"amount\":\"12.50\"}");

        assertEquals(Arrays.asList(), played);
    }

    @Test
    public void takeOutOrderPlaysTheNewOrderClip() {
        push("{\"type\":\"MCH_TAK_OUT_BROADCAST\"}");

        assertEquals(Arrays.asList("voice_new_take_out_order.mp3"), played);
    }

    @Test
    public void openedNotificationOpensMain() {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
