// Stand-in for npm's react-native-orientation (needs React Native).
package com.github.yamill.orientation;

import com.facebook.react.ReactPackage;

public class OrientationPackage implements ReactPackage {
}
