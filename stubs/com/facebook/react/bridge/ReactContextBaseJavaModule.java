// Stand-in: React Native's runtime is native code.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    /**
     * The context is dropped, unlike in React Native.
     */
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    public Map<String, Object> getConstants() {
        return null;
    }
}
