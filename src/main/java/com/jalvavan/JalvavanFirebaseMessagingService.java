/*
 * Receives Firebase Cloud Messaging callbacks and splits them between the Intercom SDK and a
 * locally built notification. Refreshed tokens are forwarded to Intercom. An incoming message
 * whose data Intercom recognises is handed to it; any other message that carries a notification
 * payload is turned into a NotificationCompat notification and posted through sendNotification,
 * which creates the channel first. Data-only messages not meant for Intercom are ignored.
 */
package com.jalvavan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

public class JalvavanFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * One push client per service instance, used both for token registration and for push
     * handling.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();
    private static final String TAG = JalvavanFirebaseMessagingService.class.getName();

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "Firebase token refreshed");

        // Registers the new token with Intercom so its pushes keep reaching this device; no other
        // backend is told about the token here.
        intercomPushClient.sendTokenToIntercom(getApplication(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String,String> data = remoteMessage.getData();
        // The Intercom check runs first, so an Intercom push that also carries a notification
        // payload is not shown a second time by the local path.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(getApplication(), data);
        } else if (remoteMessage.getNotification() != null) {
            sendNotification(createLocalNotification(remoteMessage));
        }
    }

    private void sendNotification(Notification notification) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O on; creating a channel whose id already exists leaves
        // the existing channel in place, so calling this on every message does not pile up
        // channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                defaultChannelId(),
                "All notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notification);
    }

    private Notification createLocalNotification(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        
        Intent onClickIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, so every tap
        // opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        // The channel id must match the one created in sendNotification; both come from
        // defaultChannelId. High-priority messages get PRIORITY_HIGH and all others the default,
        // which matters on pre-O devices where channel importance does not apply. BigTextStyle
        // shows the full body when expanded, and auto-cancel removes the notification once tapped.
        return new NotificationCompat.Builder(this, defaultChannelId())
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setPriority(remoteMessage.getPriority() == RemoteMessage.PRIORITY_HIGH
                        ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                .setSmallIcon(R.drawable.intercom_push_icon)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
    }

    /**
     * Read from resources so the builder and the created channel always share one id.
     */
    private String defaultChannelId() {
        return getString(R.string.firebase_default_notification_channel_id);
    }
}
