/*
 * Gives JavaScript a native WebView component, JalvavanWebView, whose url prop loads a page.
 */
package com.jalvavan.webview;

import android.webkit.WebView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Jalvavan WebView
 *
 * A WebView that loads the url the JS side gives it.
 */
public class WebViewManager extends SimpleViewManager<WebView> {
    public static final String REACT_CLASS = "JalvavanWebView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        return new WebView(reactContext);
    }

    @ReactProp(name = "url")
    public void setUrl(WebView view, String url) {
        // React Native calls this when JS sets or changes the url prop, and each call starts a new
        // load in the same view.
        view.loadUrl(url);
    }
}
