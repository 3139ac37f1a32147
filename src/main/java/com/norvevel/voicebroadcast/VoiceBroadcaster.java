/*
 * Turns a text message into a sequence of audio asset names and plays them. The single instance
 * owns a KeywordDispatcher, which picks a registered VoiceMessage by finding its name inside the
 * text, and a MediaPlayerSpeaker, which plays the returned file list in order. broadcast ties the
 * two together and restarts playback when a new message arrives while another is playing.
 */
package com.norvevel.voicebroadcast;

import android.content.Context;

import com.norvevel.voicebroadcast.dispatch.KeywordDispatcher;
import com.norvevel.voicebroadcast.dispatch.VoiceDispatcher;
import com.norvevel.voicebroadcast.message.AccountVoiceMessage;
import com.norvevel.voicebroadcast.message.NewOrderVoiceMessage;
import com.norvevel.voicebroadcast.message.VoiceMessage;
import com.norvevel.voicebroadcast.speak.BaseSpeaker;
import com.norvevel.voicebroadcast.speak.MediaPlayerSpeaker;

import java.util.List;

public class VoiceBroadcaster {

    private static volatile VoiceBroadcaster instance;

    private BaseSpeaker speaker;

    private VoiceDispatcher dispatcher;

    private static String prefix = "灵花钱到账";

    private VoiceBroadcaster(Context context) {
        init(context);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static VoiceBroadcaster getInstance(Context context) {
        if (null == instance) {
            synchronized (VoiceBroadcaster.class) {
                if (null == instance) {
                    instance = new VoiceBroadcaster(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        dispatcher = new KeywordDispatcher();
        speaker = new MediaPlayerSpeaker(context.getApplicationContext());
        addMessage(new AccountVoiceMessage());
        addMessage(new NewOrderVoiceMessage());
    }

    public void addMessage(VoiceMessage message) {
        dispatcher.register(message);
    }

    /**
     * Holds the class lock so that list building and speaker restarts from concurrent calls do not
     * interleave.
     */
    public void broadcast(String msg) {
        synchronized (VoiceBroadcaster.class) {
            speaker.setText(msg);
            List<String> voiceList = dispatcher.buildVoiceList(msg);
            speaker.setVoiceList(voiceList);
            if (!speaker.isPlaying())
                speaker.start();
            else {
                speaker.stop();
                speaker.start();
            }
        }
    }

    /**
     * The prefix is the same text as AccountVoiceMessage's name, so the dispatcher routes the call
     * to that message.
     */
    public void broadcastAccount(String account) {
        broadcast(prefix + account);
    }
}
