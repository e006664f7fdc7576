/*
 * Gives JavaScript the device's Android version as constants of the JalvavanAndroidInfo native
 * module.
 */
package com.jalvavan.device;

import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Jalvavan Android info library
 *
 * Tells the JS side which Android version the device runs.
 */
public class JalvavanAndroidInfo extends ReactContextBaseJavaModule {
    public static final String REACT_CLASS = "JalvavanAndroidInfo";

    public JalvavanAndroidInfo(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // RELEASE is the version string and SDK_INT the integer API level, e.g. release "15" with
        // apiLevel 35 under the tests' Robolectric setup.
        constants.put("release", Build.VERSION.RELEASE);
        constants.put("apiLevel", Build.VERSION.SDK_INT);
        return constants;
    }
}
