/*
 * Only forwards the notification manager and factory to the parent, letting a custom factory be
 * supplied.
 */
package io.intercom.android.sdk.push;

import android.app.NotificationManager;

public class MySystemNotificationManager extends SystemNotificationManager {

    public MySystemNotificationManager(NotificationManager notificationManager, SystemNotificationFactory systemNotificationFactory) {
        super(notificationManager, systemNotificationFactory);
    }
}
