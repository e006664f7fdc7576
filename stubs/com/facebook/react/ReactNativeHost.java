// Stand-in: React Native's runtime is native code.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactApplicationContext mCurrentReactContext;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected abstract String getJSMainModuleName();

    /** The host's part: loads the packages into one context, as the JS app starts. */
    void startReactApplication() {
        mCurrentReactContext = new ReactApplicationContext(mApplication);
        mCurrentReactContext.loadPackages(getPackages());
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mCurrentReactContext;
    }
}
