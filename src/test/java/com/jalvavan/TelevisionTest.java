package com.jalvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;

import io.intercom.android.sdk.Injector;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "television")
public class TelevisionTest extends AppTestCase {

    @Test
    public void tvNeverSetsUpIntercom() {
        assertNull(Injector.get());
    }

    @Test
    public void tvLoadsTheTvPackages() {
        ReactApplicationContext context = launch();

        List<String> packages = packageNames(context);
        assertEquals(6, packages.size());
        assertTrue(packages.contains("KeyEventPackage") && !packages.contains("IntercomPackage"));
        assertEquals(true, constants(context, "JalvavanDevice").get("isTV"));
    }
}
