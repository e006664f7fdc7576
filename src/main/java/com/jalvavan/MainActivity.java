/*
 * Hosts the JavaScript root component and forwards activity results to the Facebook callback
 * manager.
 */
package com.jalvavan;

import android.content.Intent;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    /**
     * Returns the name of the main component registered from JavaScript.
     */
    @Override
    protected String getMainComponentName() {
        return "Jalvavan";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handler; the manager hands each result to the callback registered
        // for its request code.
        MainApplication.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }
}
