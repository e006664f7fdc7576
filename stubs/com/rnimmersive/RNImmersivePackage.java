// Stand-in for npm's react-native-immersive (needs React Native).
package com.rnimmersive;

import com.facebook.react.ReactPackage;

public class RNImmersivePackage implements ReactPackage {
}
