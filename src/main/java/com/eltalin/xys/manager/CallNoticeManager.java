/*
 * Builds and posts the call notice under one fixed id, so each showNotice call replaces the
 * previous notice instead of adding another. On Android 8 and later the channel is registered
 * before the builder is made against it; earlier versions use the builder without a channel.
 * Tapping the notice opens the call screen through its resume intent.
 */
package com.eltalin.xys.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.voicer.call.VoipActivity;

/**
 * The status-bar notice of a call that runs while its screen is closed; tapping it returns to
 * the call. It stays while the call runs (max other than 0) and can be swiped away once ended.
 */
public class CallNoticeManager {

    private static final int NOTICE_ID = 491;
    private static final String CHANNEL = "call";
    private static final CallNoticeManager instance = new CallNoticeManager();

    public static CallNoticeManager getInstance() {
        return instance;
    }

    public void showNotice(Activity activity, int max, String text) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification posted to a channel that does not exist is not
            // shown, so the channel is registered on every call before the builder needs it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "通话", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(activity, CHANNEL);
        } else {
            builder = new Notification.Builder(activity);
        }
        PendingIntent intent = PendingIntent.getActivity(activity, 0, VoipActivity.createResumeIntent(activity),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.sym_action_call)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(intent)
                .setOngoing(max != 0)
                .setAutoCancel(max == 0);
        manager.notify(NOTICE_ID, builder.build());
    }
}
