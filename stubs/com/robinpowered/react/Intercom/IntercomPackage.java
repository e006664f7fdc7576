// Stand-in for npm's react-native-intercom (needs React Native).
package com.robinpowered.react.Intercom;

import com.facebook.react.ReactPackage;

public class IntercomPackage implements ReactPackage {
}
