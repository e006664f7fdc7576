// Stand-in for npm's react-native-amplitude-analytics (needs React Native).
package com.sudoplz.reactnativeamplitudeanalytics;

import android.app.Application;

import com.facebook.react.ReactPackage;

public class RNAmplitudeSDKPackage implements ReactPackage {
    public RNAmplitudeSDKPackage(Application application) {
    }
}
