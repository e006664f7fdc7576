/*
 * Registers the app's own React Native modules and view managers. Three native modules
 * (Connectivity, Device and JalvavanAndroidInfo) are created for each React context, and
 * SplashManager and WebViewManager are returned as view managers for the UI layer.
 */
package com.jalvavan;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.jalvavan.connectivity.Connectivity;
import com.jalvavan.device.Device;
import com.jalvavan.device.JalvavanAndroidInfo;
import com.jalvavan.splash.SplashManager;
import com.jalvavan.webview.WebViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeModules implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Each module receives the React context; Connectivity also keeps it in a static field for
        // its static helpers.
        modules.add(new Connectivity(reactContext));
        modules.add(new Device(reactContext));
        modules.add(new JalvavanAndroidInfo(reactContext));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new SplashManager(), new WebViewManager());
    }
}
