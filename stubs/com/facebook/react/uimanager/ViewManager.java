// Stand-in: React Native's runtime is native code.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The UI manager's part: makes the view JS asks for. */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }
}
