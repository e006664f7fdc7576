/*
 * Configures React Native and the native SDKs at process start, choosing features by device kind.
 * The ReactNativeHost returns a full package list on phones and tablets, but a smaller one with
 * key-event support when Device reports a TV or Oculus device; onCreate applies the same test
 * before starting cast, Intercom and Branch. The constructor installs an OkHttp client factory
 * before any network module client is built, and a static Facebook CallbackManager is shared with
 * the Facebook package.
 */
package com.jalvavan;

import android.app.NotificationManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.reactnative.androidsdk.FBSDKPackage;
import com.facebook.soloader.SoLoader;
import com.github.kevinejohn.keyevent.KeyEventPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.mkuczera.RNReactNativeHapticFeedbackPackage;
import com.jalvavan.device.Device;
import com.reactnativegooglecastv3.CastManager;
import com.reactnativegooglecastv3.GoogleCastPackage;
import com.rnimmersive.RNImmersivePackage;
import com.robinpowered.react.Intercom.IntercomPackage;
import com.sudoplz.reactnativeamplitudeanalytics.RNAmplitudeSDKPackage;
import com.tanguyantoine.react.MusicControl;

import io.branch.referral.Branch;
import io.branch.rnbranch.RNBranchPackage;
import io.intercom.android.sdk.Injector;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.push.MySystemNotificationFactory;
import io.intercom.android.sdk.push.MySystemNotificationManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

public class MainApplication extends MultiDexApplication implements ReactApplication{

  /**
   * Created once per process; getCallbackManager lets other classes in the package pass activity
   * results to the same instance that FBSDKPackage receives.
   */
  private static CallbackManager mCallbackManager = CallbackManager.Factory.create();

  protected static CallbackManager getCallbackManager(){
      return mCallbackManager;
  }


  /**
   * Both device checks delegate to Device with the application context and are evaluated again on
   * each call.
   */
  protected boolean isTV() {
    return Device.isTV(this);
  }

  protected boolean isOculus() {
    return Device.isOculus(this);
  }

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // Developer support follows the build's debug flag, which is false in this release build, so
      // the JS bundle is not loaded through developer tooling.
      return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // The TV/Oculus list leaves out cast, Facebook, Branch, Intercom, orientation, immersive,
      // haptic and music-control packages, matching the services that onCreate skips on those
      // devices. Both lists end with NativeModules, so the app's own modules are present on every
      // device kind.
      if (!isTV() && !isOculus()) {
        // Packages that cannot be used in TV go here
        return Arrays.<ReactPackage>asList(
            new MainReactPackage(),
            new RNAmplitudeSDKPackage(MainApplication.this),
            new OrientationPackage(),
            new GoogleCastPackage(),
            new FBSDKPackage(mCallbackManager),
            new RNBranchPackage(),
            new IntercomPackage(),
            new RNDeviceInfo(),
            new SvgPackage(),
            new RNImmersivePackage(),
            new RNReactNativeHapticFeedbackPackage(),
            new MusicControl(),
            new NativeModules());
      } else {
        // Packages that are good for TV go here
        return Arrays.<ReactPackage>asList(
            new MainReactPackage(),
            new KeyEventPackage(),
            new RNAmplitudeSDKPackage(MainApplication.this),
            new RNDeviceInfo(),
            new SvgPackage(),
            new NativeModules());
      }
    }

    @Override
    protected String getJSMainModuleName() {
      // Name of the JavaScript entry module that the bundle is started from.
      return "index";
    }
  };

  /**
   * Setting the factory in the constructor places it ahead of onCreate and of React's network
   * module asking for a client. Each client built afterwards comes from React's standard builder
   * with retryOnConnectionFailure turned off, so a failed connection reaches JavaScript as an
   * error instead of being retried silently.
   */
  public MainApplication() {
    // Disable OkHttp's automatic retry on connection failure

    OkHttpClientProvider.setOkHttpClientFactory(new OkHttpClientFactory() {
      @Override
      public OkHttpClient createNewNetworkModuleClient() {
        return OkHttpClientProvider.createClientBuilder()
            .retryOnConnectionFailure(false)
            .build();
      }
    });
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Services that cannot be used on TV are set up here
    if (!isTV() && !isOculus()) {
      CastManager.init(this);

      // Intercom is initialised before overrideIntercomPushMessageBuilder reads the Intercom
      // Injector.
      Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
      overrideIntercomPushMessageBuilder();

      // Initialize Branch for deep linking
      Branch.getAutoInstance(this);
    }

    // SoLoader loads React Native's native libraries; false disables exopackage loading. It runs
    // on every device kind, after the optional SDK setup.
    SoLoader.init(this, /* native exopackage */ false);
  }



  /**
   * Uses reflection to replace the private systemNotificationManager field of Intercom's Injector
   * with a MySystemNotificationManager built on the platform NotificationManager and a
   * MySystemNotificationFactory. Any failure, including a missing field, is caught as Throwable
   * and only logged, so Intercom keeps its own manager and startup continues.
   */
  private void overrideIntercomPushMessageBuilder() {
    // Replaces Intercom's internal notification manager through reflection

    try {
      Injector injector = Injector.get();
      Field systemNotificationManagerField = injector.getClass()
          .getDeclaredField("systemNotificationManager");
      // Required because the field is not public; without it the set call throws
      // IllegalAccessException.
      systemNotificationManagerField.setAccessible(true);
      NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      MySystemNotificationManager newManager =
          new MySystemNotificationManager(notificationManager, new MySystemNotificationFactory());
      systemNotificationManagerField.set(injector, newManager);

    } catch (Throwable e) {
      Log.e("jalvavan", "Failed to hack intercom: ", e);
    }

  }
}
