// Stand-in for npm's react-native-branch (needs React Native).
package io.branch.rnbranch;

import com.facebook.react.ReactPackage;

public class RNBranchPackage implements ReactPackage {
}
