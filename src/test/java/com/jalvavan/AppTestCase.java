/*
 * Base for the Robolectric tests: it puts SoLoader in test mode once per class and launches
 * MainActivity so the host loads its packages into a fresh context. Its helpers then read package
 * names and module constants from that context.
 */
package com.jalvavan;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** launch() starts MainActivity, and the JS app with it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @BeforeClass
    public static void soLoaderInItsTestMode() {
        SoLoader.setInTestMode();
    }

    protected static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    protected static ReactApplicationContext launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each launch replaces the host's current context, so callers should use the one returned
        // here.
        return app().getReactNativeHost().getCurrentReactContext();
    }

    protected static List<String> packageNames(ReactApplicationContext context) {
        return context.packages.stream().map(p -> p.getClass().getSimpleName()).collect(Collectors.toList());
    }

    protected static Map<String, Object> constants(ReactApplicationContext context, String module) {
        // Throws if no module of that name was loaded: a NullPointerException when get returns
        // null.
        return ((ReactContextBaseJavaModule) context.nativeModules.get(module)).getConstants();
    }
}
