// Stand-in: React Native's runtime is native code.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * This stub is a plain HashMap, while React Native's WritableMap is an interface.
 */
public class WritableMap extends HashMap<String, Object> {
    public void putInt(String key, int value) {
        put(key, value);
    }
}
