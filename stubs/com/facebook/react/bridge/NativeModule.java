// Stand-in: React Native's runtime is native code.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
