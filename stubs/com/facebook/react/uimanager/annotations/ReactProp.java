// Stand-in: React Native's runtime is native code.
package com.facebook.react.uimanager.annotations;

public @interface ReactProp {
    String name();
}
