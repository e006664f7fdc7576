// Stand-in for npm's react-native-haptic-feedback (needs React Native).
package com.mkuczera;

import com.facebook.react.ReactPackage;

public class RNReactNativeHapticFeedbackPackage implements ReactPackage {
}
