// Stand-in for npm's react-native-music-control (needs React Native).
package com.tanguyantoine.react;

import com.facebook.react.ReactPackage;

public class MusicControl implements ReactPackage {
}
