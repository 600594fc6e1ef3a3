/*
 * Checks that the application Robolectric creates is a BuilDota2Application whose onCreate has
 * left an application component in place.
 */
package com.ralrilor.android;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuilDota2ApplicationTest {

    @Test
    public void startBuildsTheObjectGraph() {
        final BuilDota2Application application = (BuilDota2Application) RuntimeEnvironment.getApplication();
        assertNotNull(application.getApplicationComponent());
    }
}
