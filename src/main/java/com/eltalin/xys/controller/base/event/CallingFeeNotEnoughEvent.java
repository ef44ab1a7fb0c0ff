/*
 * Plays a notice sound from a fixed URL through SoundPlayer. The listener starts the MediaPlayer
 * when startPlay hands it over and gives it back to SoundPlayer.release once playback completes.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;

import com.eltalin.xys.manager.SoundPlayer;

public class CallingFeeNotEnoughEvent extends  BaseEvent{
    @Override
    protected void handle(Activity activity, String msg) {

    }
    @Override
    protected void handle(Activity activity, Message reply) {

        SoundPlayer.getInstance().play(activity, false, "http://sound.voiceapp.example/notub.mp3", new SoundPlayer.PlayListener() {
            @Override
            public void startPlay(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }

            @Override
            public void completePlay(MediaPlayer mediaPlayer) {
                SoundPlayer.getInstance().release(mediaPlayer);
            }
        });

    }
}
