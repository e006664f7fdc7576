// Stand-in for the Intercom SDK, a service.
package io.intercom.android.sdk.push;

import android.app.Application;

import io.intercom.android.sdk.Injector;

import java.util.Map;

public class IntercomPushClient {
    /**
     * Only stores the token; the SDK registers it with Intercom.
     */
    public void sendTokenToIntercom(Application application, String token) {
        Injector.get().deviceToken = token;
    }

    public boolean isIntercomPush(Map<String, String> data) {
        return "intercom_sdk".equals(data.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> data) {
        Injector.get().getSystemNotificationManager().createPushOnlyNotification(new PushPayload(data), application);
    }
}
