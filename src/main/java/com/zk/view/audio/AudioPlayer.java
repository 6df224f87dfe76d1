/*
 * Plays one background track through a MediaPlayer that play creates and release destroys. play
 * always releases the previous player first, prepares the new one synchronously, and starts it
 * only when active. resume and stop then start and pause that same player. start reads the
 * controller's mute flag each time, so the volume is either 0 or 1 as of the last start.
 */
package com.zk.view.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zk.view.core.ViewController;

/**
 * 背景音乐播放器 同一时间只播放一首 宿主不在前台时只准备不发声
 */
public class AudioPlayer {
    private Context context;
    private ViewController controller;
    private MediaPlayer player;

    public AudioPlayer(Context context, ViewController controller) {
        this.context = context;
        this.controller = controller;
    }

    /**
     * The url may be a file path or a file, content or http uri. The option "loop" plays the music
     * over and over. A new url replaces the music before it. While the host is inactive the music is
     * only prepared, and resume starts it.
     */
    public void play(String url, String[] options, boolean active) throws Exception {
        release();
        player = new MediaPlayer();
        player.setDataSource(context, Uri.parse(url));
        if (options != null) {
            for (String option : options) {
                // Any "loop" entry turns looping on, and other options are ignored. Null options
                // mean the track plays once.
                if ("loop".equals(option)) {
                    player.setLooping(true);
                }
            }
        }
        // prepare blocks until the source is ready, so play returns either with a playable track
        // or with an exception.
        player.prepare();
        if (active) {
            start();
        }
    }

    /**
     * Goes on from where stop left the music.
     */
    public void resume() {
        // With no player, as before any play or after release, resume does nothing.
        if (null != player && !player.isPlaying()) {
            start();
        }
    }

    /**
     * Pauses the music and keeps its position.
     */
    public void stop() {
        if (null != player && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (null != player) {
            player.release();
            player = null;
        }
    }

    /**
     * A muted view plays its music silently.
     */
    private void start() {
        // A null controller counts as not muted, which gives full volume.
        float volume = controller != null && controller.isAudioMute() ? 0f : 1f;
        player.setVolume(volume, volume);
        player.start();
    }
}
