// Stand-in for the Intercom SDK, a service.
package io.intercom.android.sdk;

import android.app.Application;

public class Intercom {
    public static void initialize(Application application, String apiKey, String appId) {
        Injector.init(application);
    }
}
