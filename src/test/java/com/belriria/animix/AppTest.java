/*
 * Checks under Robolectric that the application object built from the manifest is an App, and that
 * App.getContext() returns that very instance.
 */
package com.belriria.animix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theManifestsApplicationIsAppAndHoldsItsContext() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        assertSame(application, App.getContext());
    }
}
