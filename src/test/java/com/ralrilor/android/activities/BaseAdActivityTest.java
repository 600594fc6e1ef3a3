/*
 * Checks the advert banners of the navigation drawer screen on a fixed 360x640 dp xhdpi
 * configuration. During the trial neither banner shows, and eight hero taps each open the hero
 * page with no advert. After the trial the ad banner requests the layout's unit while online, and
 * a failing load is retried on a 30 s timer that repeated resumes do not multiply and that stops
 * while paused. Offline, the unlocker banner replaces it, takes the smart banner's pixel height
 * and opens the shop with a flag saying the banner opened it.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseAdActivityTest {

    /**
     * Activities started from the drawer go through the application, so the shadow of this object
     * is where their intents are read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void inTheTrialNeitherBannerShowsAndNoActionOpensAnAdvert() throws Exception {
        final NavigationDrawerActivity drawer =
                Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        assertEquals(View.GONE, drawer.findViewById(R.id.admob_view).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(R.id.easy_unlocker_banner).getVisibility());

        final View decor = drawer.getWindow().getDecorView();
        // The hero list is filled after setup, so the taps wait until "Axe" is on screen.
        Screens.waitFor(() -> Screens.findText(decor, "Axe") != null);
        // Eight taps is as many as would trigger an advert after the trial; each one must open
        // only the hero page.
        for (int i = 0; i < 8; i++) {
            Screens.tapText(decor, "Axe");
            assertEquals(HeropediaActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Nothing beyond the eight hero pages was started, and no extra-ads dialog was added.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(drawer.getFragmentManager().findFragmentByTag("AdsExtraDialog"));
    }

    @Test
    public void afterTheTrialTheBannerLoadsOnlineElseTheUnlockerBannerLeadsToTheShop() {
        // 4 × 86,400,000 ms puts the install four days back, past the trial.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("install_time_millis", System.currentTimeMillis() - 4 * 86400000L).commit();
        final ActivityController<NavigationDrawerActivity> controller =
                Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        final NavigationDrawerActivity drawer = controller.get();
        final AdView adView = (AdView) drawer.findViewById(R.id.admob_view);
        final View unlockerBanner = drawer.findViewById(R.id.easy_unlocker_banner);
        // The layout's banner unit was asked for an ad, which the stand-in loads at once.
        assertEquals(drawer.getString(R.string.banner_ad_unit_id), adView.getAdUnitId());
        assertNotNull(adView.getAdListener());
        assertTrue(adView.isShown());
        assertFalse(unlockerBanner.isShown());

        // While loads fail, one retry runs every 30 s however often the screen resumes, and none
        // while it is paused.
        final AdListener screensListener = adView.getAdListener();
        final int[] loads = {0};
        // Every load is counted and then reported as failed with error code 2, so the screen keeps
        // scheduling retries for the rest of the test.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loads[0]++;
                screensListener.onAdFailedToLoad(2);
            }
        });
        // Two pause and resume cycles before 30 s pass check that each resume does not add its own
        // retry timer; 3 is the total number of loads expected over that span.
        controller.pause().resume().pause().resume();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(3, loads[0]);
        // While paused, another 30 s of looper time must start no load.
        controller.pause();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(3, loads[0]);
        // The screen is resumed again so the next pause and resume cycle can switch the banner.
        controller.resume();

        // With no active network the device reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // A pause and resume cycle makes the screen choose its banner again, now offline.
        controller.pause().resume();
        assertFalse(adView.isShown());
        assertTrue(unlockerBanner.isShown());
        // The unlocker banner is sized to the smart banner's pixel height for this configuration.
        assertEquals(AdSize.SMART_BANNER.getHeightInPixels(drawer), unlockerBanner.getLayoutParams().height);
        unlockerBanner.performClick();
        final Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopAdvertActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen is told that the banner opened it.
        assertTrue(shop.getBooleanExtra("isOpenerByBanner", false));
    }
}
