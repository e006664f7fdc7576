// Stand-in: React Native's runtime is native code.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import com.facebook.react.ReactPackage;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One running JS app: what the host loaded into it, and the events its JS side received. */
public class ReactApplicationContext extends ContextWrapper {
    public final List<ReactPackage> packages = new ArrayList<>();
    public final Map<String, NativeModule> nativeModules = new HashMap<>();
    public final List<ViewManager> viewManagers = new ArrayList<>();
    public final List<Pair<String, Object>> jsEvents = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context);
    }

    /** Then the bridge is active. */
    public void loadPackages(List<ReactPackage> reactPackages) {
        for (ReactPackage reactPackage : reactPackages) {
            for (NativeModule module : reactPackage.createNativeModules(this)) {
                nativeModules.put(module.getName(), module);
            }
            viewManagers.addAll(reactPackage.createViewManagers(this));
        }
        packages.addAll(reactPackages);
    }

    public boolean hasActiveCatalystInstance() {
        return !packages.isEmpty();
    }

    /**
     * Unlike React Native, this only records emitted events in jsEvents, and any interface other
     * than RCTDeviceEventEmitter fails the cast.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
            (eventName, data) -> jsEvents.add(Pair.create(eventName, data));
        return jsInterface.cast(emitter);
    }
}
