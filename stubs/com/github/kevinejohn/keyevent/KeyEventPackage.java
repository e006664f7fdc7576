// Stand-in for npm's react-native-keyevent (needs React Native).
package com.github.kevinejohn.keyevent;

import com.facebook.react.ReactPackage;

public class KeyEventPackage implements ReactPackage {
}
