/*
 * Shared state for players: the application context, the file list to play, the text, and a
 * playing flag that subclasses set in start, stop and on completion.
 */
package com.norvevel.voicebroadcast.speak;

import android.content.Context;
import android.util.Log;

import java.util.List;

public abstract class BaseSpeaker {

    protected Context context;

    protected boolean playing = false;

    protected List<String> voiceList;

    protected String text;

    public BaseSpeaker(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract void start();

    public void setText(String text){
        this.text = text;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list are seen here.
     */
    public void setVoiceList(List<String> voiceList) {
        this.voiceList = voiceList;
        Log.i("BaseSpeaker", "setVoiceList: " + voiceList);
    }

    public abstract void stop();

    public boolean isPlaying() {
        return playing;
    }
}
