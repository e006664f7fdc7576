/*
 * Runs the app under Robolectric's television qualifier, so the UI mode type is television:
 * Intercom stays uninitialized and launch loads the six TV packages.
 */
package com.jalvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.ReactApplicationContext;

import io.intercom.android.sdk.Injector;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "television")
public class TelevisionTest extends AppTestCase {

    @Test
    public void tvNeverSetsUpIntercom() {
        assertNull(Injector.get());
    }

    @Test
    public void tvLoadsTheTvPackages() {
        ReactApplicationContext context = launch();

        // The same count as on an Oculus headset.
        assertEquals(6, packageNames(context).size());
        assertEquals(true, constants(context, "JalvavanDevice").get("isTV"));
    }
}
