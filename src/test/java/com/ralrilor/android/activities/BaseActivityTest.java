/*
 * Checks that, once the trial is over, every eighth counted action shows an advert, and that over
 * up to 40 rounds both kinds of advert appear: the shop advert screen and the extra-ads dialog.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ralrilor.android.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void advertsWhileLockedAreTheShopScreenOrTheExtraAdsDialog() {
        // Installed long ago, so the trial is over.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("install_time_millis", 1).commit();
        // The install time is written before the activity is built, so it is already stored when
        // the screen starts.
        final BaseActivity activity = Robolectric.buildActivity(BackgroundsActivity.class).setup().get();

        boolean shop = false;
        boolean extraAds = false;
        // Each round is eight actions; the loop stops as soon as both outcomes have been seen, and
        // the final assertion fails if 40 rounds never show both.
        for (int advert = 0; advert < 40 && !(shop && extraAds); advert++) {
            // Every 8th counted action shows an advert, and only that one.
            for (int i = 0; i < 7; i++) {
                activity.onDraftHeroSelected("axe");
            }
            // Idling the main looper runs any posted work, so an advert that would be shown late
            // is caught here rather than in the next round.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNull(activity.getFragmentManager().findFragmentByTag("AdsExtraDialog"));
            activity.onDraftHeroSelected("axe");
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each round sees only what
            // its own eighth action started.
            final Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                assertEquals(ShopAdvertActivity.class.getName(), started.getComponent().getClassName());
                shop = true;
            } else {
                ((DialogFragment) activity.getFragmentManager().findFragmentByTag("AdsExtraDialog")).dismiss();
                // Dismissing only queues the removal; executing it at once keeps the check for no
                // dialog at the start of the next round from finding this one.
                activity.getFragmentManager().executePendingTransactions();
                extraAds = true;
            }
        }
        assertTrue(shop && extraAds);
    }
}
