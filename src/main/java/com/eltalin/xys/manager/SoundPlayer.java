/*
 * Creates a new MediaPlayer for each play call, points it at the URL and prepares it in the
 * background. Playback does not begin here but in the listener's startPlay, which receives the
 * prepared player. The caller holds each player afterwards and frees it with release.
 */
package com.eltalin.xys.manager;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a sound from a URL with MediaPlayer; the listener starts it once it is ready and hears
 * when it has ended (or failed).
 */
public class SoundPlayer {

    private static final SoundPlayer instance = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return instance;
    }

    public void play(Context context, boolean looping, String url, final PlayListener listener) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            release(player);
            return;
        }
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                listener.startPlay(mediaPlayer);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                listener.completePlay(mediaPlayer);
            }
        });
        // prepareAsync returns at once, so startPlay runs some time after play has returned.
        player.prepareAsync();
    }

    public void release(MediaPlayer player) {
        player.release();
    }

    public interface PlayListener {
        void startPlay(MediaPlayer mediaPlayer);

        void completePlay(MediaPlayer mediaPlayer);
    }
}
