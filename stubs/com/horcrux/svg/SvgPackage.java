// Stand-in for npm's react-native-svg (needs React Native).
package com.horcrux.svg;

import com.facebook.react.ReactPackage;

public class SvgPackage implements ReactPackage {
}
