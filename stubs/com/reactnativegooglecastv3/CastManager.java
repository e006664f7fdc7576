// Stand-in for the Cast device layer of npm's react-native-google-cast: no devices here.
package com.reactnativegooglecastv3;

import android.content.Context;

public class CastManager {
    public static void init(Context context) {
    }
}
