/*
 * Starts the app selection screen with registration marked skipped and checks that setting it up
 * starts no other activity, so the screen stays open.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralrilor.android.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSelectionActivityTest {

    @Test
    public void withoutCoreFeatureRequestedTheScreenStaysOpen() {
        final Intent intent = AppSelectionActivity.getStartingIntent(
                RuntimeEnvironment.getApplication(), false, null, false)
                .putExtra("is_registration_skipped", true);
        final Activity activity = Robolectric.buildActivity(AppSelectionActivity.class, intent).setup().get();
        // The screen's own shadow is checked: null means setup asked Android to start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
