// Stand-in for npm's react-native-google-cast (needs React Native).
package com.reactnativegooglecastv3;

import com.facebook.react.ReactPackage;

public class GoogleCastPackage implements ReactPackage {
}
