package com.jalvavan.device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Jalvavan Device library
 *
 * Tells the JS side what kind of device the app runs on.
 */
public class Device extends ReactContextBaseJavaModule {
    public static final String REACT_CLASS = "JalvavanDevice";
    private final ReactApplicationContext reactContext;

    public Device(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // The constants are built once per module instance from fixed device traits, so JS reads
        // them without a call.
        constants.put("isTV", isTV(reactContext));
        constants.put("isOculus", isOculus(reactContext));
        return constants;
    }

    /** Whether the device is an Android TV. */
    public static boolean isTV(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // uiMode packs the device type together with night-mode bits, so the type is masked out
        // first; a TV in night mode still counts as a TV.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Whether the device is an Oculus headset. */
    public static boolean isOculus(Context context) {
        // This is an exact, case-sensitive match, so any other spelling of the manufacturer gives
        // false.
        return "Oculus".equals(Build.MANUFACTURER);
    }
}
