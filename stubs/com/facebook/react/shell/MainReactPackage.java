// Stand-in: React Native's runtime is native code.
// React Native's core package: nothing in it here.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
