// Stand-in: React Native's runtime is native code.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
