// Stand-in for the Intercom SDK, a service.
package io.intercom.android.sdk.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jalvavan.R;

public class SystemNotificationFactory {
    SystemNotificationFactory() {
    }

    private NotificationCompat.Builder createBuilder(Context context, Uri uri, String conversationId, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        return new NotificationCompat.Builder(context, "intercom_default_channel")
            .setSmallIcon(R.drawable.intercom_push_icon)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    String getTitle(Context context, PushPayload pushPayload) {
        return pushPayload.getTitle();
    }

    Notification createPushOnlyNotification(PushPayload pushPayload, Context context) {
        String conversationId = pushPayload.getPushOnlyConversationId();
        return createBuilder(context, Uri.parse(pushPayload.getUri()), conversationId, conversationId.hashCode())
            .setContentTitle(getTitle(context, pushPayload))
            .setContentText(pushPayload.messageOrBody())
            .build();
    }
}
