/*
 * On each broadcast it receives, pushes the current connection type to JavaScript through
 * Connectivity.updateConnectivity.
 */
package com.jalvavan.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Connectivity", "BroadcastReceiver update");
        Connectivity.updateConnectivity();
    }
}
