// Stand-in for the Intercom SDK, a service.
package io.intercom.android.sdk.push;

import android.app.NotificationManager;
import android.content.Context;

public class SystemNotificationManager {
    private final NotificationManager notificationManager;
    private final SystemNotificationFactory systemNotificationFactory;

    public SystemNotificationManager(NotificationManager notificationManager) {
        this(notificationManager, new SystemNotificationFactory());
    }

    public SystemNotificationManager(NotificationManager notificationManager, SystemNotificationFactory systemNotificationFactory) {
        this.notificationManager = notificationManager;
        this.systemNotificationFactory = systemNotificationFactory;
    }

    public void createPushOnlyNotification(PushPayload pushPayload, Context context) {
        String conversationId = pushPayload.getPushOnlyConversationId();
        notificationManager.notify(conversationId.hashCode(),
            systemNotificationFactory.createPushOnlyNotification(pushPayload, context));
    }
}
