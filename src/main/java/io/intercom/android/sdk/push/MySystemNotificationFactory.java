/*
 * Builds push-only notifications by reusing the parent factory's builder, reached through
 * reflection, then replacing its title, text, priority, channel, expanded style and large icon.
 * The constructor looks the method up once, and each notification call invokes it on this
 * instance. If anything in that path throws, the parent's default notification is returned
 * instead.
 */
package io.intercom.android.sdk.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.jalvavan.R;

import java.lang.reflect.Method;

public class MySystemNotificationFactory extends SystemNotificationFactory {

    // The parent's builder factory is not accessible, so it is called reflectively.
    Method createBuilderMethod;

    public MySystemNotificationFactory() throws NoSuchMethodException {
        // A signature mismatch throws NoSuchMethodException here, so construction fails rather
        // than each later notification.
        createBuilderMethod = SystemNotificationFactory.class.getDeclaredMethod("createBuilder", Context.class, Uri.class, String.class, int.class);
        createBuilderMethod.setAccessible(true);
    }

    @Override
    Notification createPushOnlyNotification(PushPayload pushPayload, Context context) {
        try {
            String pushOnlyConversationId = pushPayload.getPushOnlyConversationId();
            // The conversation id's hash code fills the int parameter; a null id throws here and
            // falls back to the default.
            NotificationCompat.Builder builder = (NotificationCompat.Builder)createBuilderMethod.invoke(
                    this,
                    context,
                    Uri.parse(pushPayload.getUri()),
                    pushOnlyConversationId,
                    pushOnlyConversationId.hashCode()
            );
            // The same message-or-body text serves as the collapsed line and the expanded big-text
            // body.
            return builder.setContentTitle(getTitle(context,pushPayload))
                    .setContentText(pushPayload.messageOrBody())
                    .setPriority(pushPayload.getPriority())
                    .setChannelId("intercom_actions_channel")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(pushPayload.messageOrBody()))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_notification_large_icon))
                    .build();
        } catch (Exception e) {
            // Fall back to the default notification if the reflective call fails.
            Log.e("sampleapp", "Failed to hack intercom: ", e);
            return super.createPushOnlyNotification(pushPayload, context);
        }
    }
}
