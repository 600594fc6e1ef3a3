/*
 * Drives a cold start end to end under Robolectric. The launcher screen shows its storing-data
 * notice and fills the hero counter-picker data before it starts the next screen. App selection
 * passes straight on to login, skipping login returns to a live app selection, and its total
 * button opens the drawer on the hero selection pager. Each step reads the activity the previous
 * screen started, so the asserts must stay in this order.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralrilor.android.Screens;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.fragments.HeroSelectionPagerFragment;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {


    @Test
    public void launcherLoadsDataThenLoginSkipLeadsThroughAppSelectionToHeroes() throws Exception {
        // Started with a bare ACTION_MAIN intent, as the launcher would start it.
        final Activity loading = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        assertNotNull(Screens.findText(loading.getWindow().getDecorView(),
                loading.getString(R.string.loading_notification_storing_data)));
        // The loading screen starts its successor only once something has been stored, so waiting
        // for a started intent is what lets the non-empty check below hold.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        assertFalse(AppGraph.heroCpController().getAllHeroCps().isEmpty());

        // Online with no session, app selection hands over to the login screen at once.
        assertTrue(Screens.followNextStartedActivity().isFinishing());
        final Activity login = Screens.followNextStartedActivity();
        login.findViewById(R.id.button_skip_registration).performClick();
        assertTrue(login.isFinishing());

        final Activity appSelection = Screens.followNextStartedActivity();
        assertFalse(appSelection.isFinishing());
        appSelection.findViewById(R.id.button_open_total).performClick();
        final NavigationDrawerActivity drawer =
                (NavigationDrawerActivity) Screens.followNextStartedActivity();
        assertNotNull(drawer.getSupportFragmentManager()
                .findFragmentByTag(HeroSelectionPagerFragment.TAG));
        // Polled rather than asserted at once, since the hero names may not be on screen yet when
        // the pager fragment is first found.
        Screens.waitFor(() -> Screens.findText(drawer.getWindow().getDecorView(), "Axe") != null);
    }
}
