// Stand-in for the Intercom SDK, a service.
package io.intercom.android.sdk;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import io.intercom.android.sdk.push.SystemNotificationManager;

public class Injector {
    private static Injector instance;

    private final SystemNotificationManager systemNotificationManager;
    /** The push token Intercom has registered for this device. */
    public String deviceToken;

    private Injector(Application application) {
        systemNotificationManager = new SystemNotificationManager(
            (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    static void init(Application application) {
        instance = new Injector(application);
    }

    public static Injector get() {
        return instance;
    }

    public SystemNotificationManager getSystemNotificationManager() {
        return systemNotificationManager;
    }
}
