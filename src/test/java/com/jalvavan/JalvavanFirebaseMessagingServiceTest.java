/*
 * Drives the app's Firebase messaging service through Robolectric. It resolves the service from
 * the manifest by the messaging action and feeds it messages built from key/value strings. It then
 * checks the token hand-off to Intercom and the notifications posted for a Firebase notification,
 * an Intercom push and a data-only message.
 */
package com.jalvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import io.intercom.android.sdk.Injector;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JalvavanFirebaseMessagingServiceTest extends AppTestCase {

    private final NotificationManager manager =
        (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

    private static JalvavanFirebaseMessagingService service() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.jalvavan");
        // Fails the test unless the manifest declares a service for the messaging action in this
        // package.
        assertNotNull(app().getPackageManager().resolveService(event, 0));
        return Robolectric.buildService(JalvavanFirebaseMessagingService.class, event).create().get();
    }

    private static void receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments alternate key then value; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service().onMessageReceived(new RemoteMessage(bundle));
    }

    private static void assertText(Notification notification, String title, String text) {
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_BIG_TEXT));
    }

    @Test
    public void newTokenIsSentToIntercom() {
        service().onNewToken("token-1");

        assertEquals("token-1", Injector.get().deviceToken);
    }

    @Test
    public void notificationMessageIsShownOnTheDefaultChannel() {
        // The gcm.n.e key set to "1" makes Firebase treat the payload as a notification message
        // and display it, not hand it over as data.
        receive("gcm.n.e", "1", "gcm.notification.title", "Hello", "gcm.notification.body", "New episode",
            "google.delivered_priority", "high");

        String channel = app().getString(R.string.firebase_default_notification_channel_id);
        assertNotNull(manager.getNotificationChannel(channel));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(channel, notification.getChannelId());
        assertText(notification, "Hello", "New episode");
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
            shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void intercomMessageIsShownInTheAppsOwnForm() {
        receive("receiver", "intercom_sdk", "push_only_conv_id", "conv-9", "uri", "https://jalvavan.example/c/9",
            "title", "Support", "message", "We replied", "priority", "1");

        assertEquals(1, shadowOf(manager).size());
        // Looked up by id "conv-9".hashCode(), so the notification must be posted under that id.
        Notification notification = shadowOf(manager).getNotification("conv-9".hashCode());
        // The factory alone would use intercom_default_channel, so this channel and the large icon
        // show that the app's own form built the notification.
        assertEquals("intercom_actions_channel", notification.getChannelId());
        assertText(notification, "Support", "We replied");
        // The 1 comes from the payload's "priority" value, which PushPayload.getPriority parses.
        assertEquals(1, notification.priority);
        assertNotNull(notification.getLargeIcon());
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        receive("episode", "42");

        // No notification keys and no Intercom receiver, so nothing may be posted.
        assertEquals(0, shadowOf(manager).size());
    }
}
