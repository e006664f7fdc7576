/*
 * Gives JavaScript a native view type, JalvavanSplash, that draws the bundled splash drawable.
 */
package com.jalvavan.splash;

import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.jalvavan.R;

/**
 * Jalvavan Splash view
 *
 * Shows the splash art, filling the view.
 */
public class SplashManager extends SimpleViewManager<ImageView> {
    public static final String REACT_CLASS = "JalvavanSplash";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        ImageView view = new ImageView(reactContext);
        view.setImageResource(R.drawable.splash);
        // CENTER_CROP scales the image to cover the whole view, keeping its aspect ratio and
        // cropping whatever overflows.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
