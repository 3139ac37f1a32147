/*
 * Plays the voice list one asset file at a time with a single MediaPlayer. start resets to the
 * first file, and playCurrent loads and prepares the file at index asynchronously. onPrepared
 * begins sound while playing is set. onCompletion advances index and loads the next file,
 * releasing the player after the last one.
 */
package com.norvevel.voicebroadcast.speak;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerSpeaker extends BaseSpeaker implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private int index = 0;

    private MediaPlayer player;

    private AssetManager assets;

    public MediaPlayerSpeaker(Context context) {
        super(context);
        initPlayer();
    }

    private void initPlayer() {
        player = new MediaPlayer();
        assets = context.getAssets();
    }

    private void playCurrent() {
        // Does nothing past the end of the list or while the current file is still sounding.
        if (index >= voiceList.size() || player.isPlaying())
            return;
        try {
            player.reset();
            // Names in the list are paths inside the app's assets.
            AssetFileDescriptor fd = assets.openFd(voiceList.get(index));
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.prepareAsync();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        if (null == voiceList || voiceList.size() == 0)
            return;

        // Every start stops what still sounds and resets to the first file, including restarts
        // from broadcast; the player released after the last list is made again.
        stop();
        if (null == player)
            initPlayer();
        playing = true;
        index = 0;
        playCurrent();
    }

    @Override
    public void stop() {
        if (null != player && isPlaying()) {
            playing = false;
            player.stop();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        index++;
        if (index >= voiceList.size()) {
            // The released player is set to null so that the next start builds a fresh one.
            mp.release();
            player = null;
            playing = false;
        } else {
            playCurrent();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A stop during async preparation clears playing, so the prepared file is not started.
        if (playing)
            mp.start();
    }
}
