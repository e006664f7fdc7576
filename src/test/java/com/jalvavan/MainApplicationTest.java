/*
 * Checks what the application and MainActivity set up: a non-retrying network client and
 * Intercom's MySystemNotificationManager at start, and the packages a phone or an Oculus headset
 * loads. It also covers the app's own modules and views, and the hand-off of activity results to
 * Facebook's callback manager.
 */
package com.jalvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.jalvavan.webview.WebViewManager;

import io.intercom.android.sdk.Injector;
import io.intercom.android.sdk.push.MySystemNotificationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

public class MainApplicationTest extends AppTestCase {

    private static ViewManager viewManager(ReactApplicationContext context, String name) {
        // Throws NoSuchElementException if no loaded view manager has that name.
        return context.viewManagers.stream().filter(manager -> manager.getName().equals(name)).findFirst().get();
    }

    @Test
    public void appStartsWithoutRetryAndWithTheAppsIntercomNotifications() {
        // OkHttp's default builder retries, so this passes only if the app installed a client
        // factory whose client turns retrying off.
        assertFalse(OkHttpClientProvider.createClient().retryOnConnectionFailure());
        // Intercom must be initialized at app start, or Injector.get() is null and this throws.
        assertTrue(Injector.get().getSystemNotificationManager() instanceof MySystemNotificationManager);
    }

    @Test
    public void phoneLoadsThePhonePackages() {
        ReactApplicationContext context = launch();

        List<String> packages = packageNames(context);
        // Thirteen packages on a phone against six on a headset; both counts must change whenever
        // a package is added to either list.
        assertEquals(13, packages.size());
        assertTrue(packages.contains("GoogleCastPackage") && !packages.contains("KeyEventPackage"));
        // Compares HashMap's printed form, so it depends on the map printing isOculus before isTV.
        assertEquals("{isOculus=false, isTV=false}", constants(context, "JalvavanDevice").toString());
    }

    @Test
    public void oculusLoadsTheTvPackages() {
        // Must come before launch, because the package list and the isOculus constant are both
        // read during launch.
        ShadowBuild.setManufacturer("Oculus");
        ReactApplicationContext context = launch();

        List<String> packages = packageNames(context);
        assertEquals(6, packages.size());
        assertTrue(packages.contains("KeyEventPackage") && !packages.contains("GoogleCastPackage"));
        assertEquals(true, constants(context, "JalvavanDevice").get("isOculus"));
    }

    @Test
    public void androidInfoGivesTheReleaseAndApiLevel() {
        // Robolectric's emulated SDK gives release "15" and API level 35 here.
        assertEquals("{release=15, apiLevel=35}", constants(launch(), "JalvavanAndroidInfo").toString());
    }

    @Test
    public void splashShowsTheSplashArt() {
        ReactApplicationContext context = launch();
        ImageView view = (ImageView) viewManager(context, "JalvavanSplash").createView(new ThemedReactContext(context));

        // Robolectric records which resource id a drawable was created from.
        assertEquals(R.drawable.splash, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void webViewLoadsTheUrlJsSets() {
        ReactApplicationContext context = launch();
        WebViewManager manager = (WebViewManager) viewManager(context, "JalvavanWebView");
        WebView view = manager.createView(new ThemedReactContext(context));

        manager.setUrl(view, "https://example.com/");

        assertEquals("https://example.com/", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void mainActivityIsTheLauncherAndHandsResultsToFacebook() {
        // The manifest must make MainActivity the launcher activity of this package.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage("com.jalvavan");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Object[] received = new Object[1];
        CallbackManagerImpl callbackManager = (CallbackManagerImpl) MainApplication.getCallbackManager();
        // The callback stores "code data" and returns true; the null check only turns the
        // assignment into a boolean.
        callbackManager.registerCallback(7001, (resultCode, data) -> (received[0] = resultCode + " " + data) != null);

        Intent request = new Intent("com.facebook.LOGIN");
        activity.startActivityForResult(request, 7001);
        Intent result = new Intent("token");
        // Delivers the result to onActivityResult, which must forward it for the callback to fire.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);

        assertEquals(Activity.RESULT_OK + " " + result, received[0]);
    }
}
