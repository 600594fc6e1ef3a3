/*
 * Checks the app selection screen: the companion app tiles, the forward taken on entry, and the
 * header buttons. Each case starts AppSelectionActivity from its starting intent with registration
 * marked skipped, then reads what it started from the application shadow. Tiles for installed
 * companion apps launch them and show no cover; tiles for missing ones open a store page, and fall
 * back to its web address when no store app resolves. On entry a widget's screen name wins over
 * the starting-screen preference, and hiding titles lasts through recreate.
 */
package com.ralrilor.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.AboutActivity;
import com.ralrilor.android.activities.AppSelectionActivity;
import com.ralrilor.android.activities.BackgroundsActivity;
import com.ralrilor.android.activities.SettingsActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSelectionFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * widgetScreen names the screen a widget asked for, null when there is none; coreFeature goes
     * to getStartingIntent as given. Marking registration skipped keeps the screen from the login
     * handover that StartTest sees with no session.
     */
    private ActivityController<AppSelectionActivity> appSelection(String widgetScreen, boolean coreFeature) {
        return Robolectric.buildActivity(AppSelectionActivity.class, AppSelectionActivity
                .getStartingIntent(app, false, widgetScreen, coreFeature)
                .putExtra("is_registration_skipped", true)).setup();
    }

    @Test
    public void companionTilesLaunchAnInstalledAppElseOpenItsStorePage() {
        final ShadowPackageManager packages = shadowOf(app.getPackageManager());
        final ComponentName items = new ComponentName("com.dota2.easyitems", "com.dota2.easyitems.Main");
        // A MAIN/LAUNCHER filter on this component lets a launch intent resolve for the package,
        // so the app counts as installed.
        packages.addActivityIfNotPresent(items);
        final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(items, launcher);
        final Activity activity = appSelection(null, false).get();
        // Only a missing app's tile is covered.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.background_open_items).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.background_open_heroes).getVisibility());

        // The installed app's own launcher activity starts, while the missing heroes app gets a
        // market URI for its package.
        activity.findViewById(R.id.button_open_items).performClick();
        assertEquals(items, shadowOf(app).getNextStartedActivity().getComponent());
        activity.findViewById(R.id.button_open_heroes).performClick();
        assertEquals("market://details?id=com.agat.dotaplusheroes",
                shadowOf(app).getNextStartedActivity().getDataString());

        // With no store app on the device, the store's web page opens in the browser.
        final String web = "https://play.google.com/store/apps/details?id=com.dota2.easypick";
        final ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.View";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here on, startActivity throws for an intent that nothing resolves. The market
        // intent no longer resolves, so the counters tile must fall back to the web address
        // registered above.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.button_open_counters).performClick();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void enteringForwardsToTheWidgetsScreenElseThePreferredOne() {
        // A widget action wins over the starting-screen preference.
        setStartingScreen(R.string.starting_screen_draft_trainer);
        final List<String> forwards = new ArrayList<>();
        // "?" is not a known screen name, so entry starts nothing and forwardOf yields null.
        for (String screen : new String[]{"Builds", "Counter picker draft", "Hero selection", "Heropedia", "?"}) {
            forwards.add(forwardOf(screen, false));
        }
        for (int screen : new int[]{R.string.starting_screen_heroes, R.string.starting_screen_builds,
                R.string.starting_screen_counter_picker, R.string.starting_screen_draft_trainer}) {
            setStartingScreen(screen);
            forwards.add(forwardOf(null, false));
        }
        setStartingScreen(R.string.starting_screen_default);
        forwards.add(forwardOf(null, true));
        // The first five entries come from widget names while draft trainer is preferred. The next
        // four map heroes, builds, counter picker and draft trainer to drawer pages 0 to 3, and
        // the default preference with coreFeature true lands on page 1.
        assertEquals(Arrays.asList("NavigationDrawerActivity 1", "DraftActivity", "AddBuildActivity",
                "NavigationDrawerActivity 0", null, "NavigationDrawerActivity 0",
                "NavigationDrawerActivity 1", "NavigationDrawerActivity 2",
                "NavigationDrawerActivity 3", "NavigationDrawerActivity 1"), forwards);
    }

    @Test
    public void headerButtonsOpenTheirScreensAndHideTitlesSurvivesRotation() {
        final ActivityController<AppSelectionActivity> controller = appSelection(null, false);
        final Activity activity = controller.get();
        final int[] buttons = {R.id.button_open_about, R.id.button_open_settings, R.id.button_open_backgrounds};
        final Class<?>[] screens = {AboutActivity.class, SettingsActivity.class, BackgroundsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], Screens.followNextStartedActivity().getClass());
        }

        // Hiding titles covers the title layout and the about and backgrounds buttons but leaves
        // settings shown; recreate checks that the choice is kept.
        activity.findViewById(R.id.button_hide_titles).performClick();
        final Activity rotated = controller.recreate().get();
        for (int id : new int[]{R.id.titles_and_borders_layout, R.id.button_open_about, R.id.button_open_backgrounds}) {
            assertEquals(View.INVISIBLE, rotated.findViewById(id).getVisibility());
        }
        assertTrue(rotated.findViewById(R.id.button_open_settings).isShown());
        // A second tap brings the titles back.
        rotated.findViewById(R.id.button_hide_titles).performClick();
        assertTrue(rotated.findViewById(R.id.titles_and_borders_layout).isShown());
    }

    /** What a user's choice in the settings screen stores, read again as the next start does. */
    private void setStartingScreen(int value) {
        // commit writes synchronously, so Preferences.load sees the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_starting_screen), app.getString(value)).commit();
        Preferences.load(app);
    }

    /** The screen that app selection opens on entry, with the drawer page it asks for. */
    private String forwardOf(String widgetScreen, boolean coreFeature) {
        // The built activity is not kept, since only the intent it starts on entry matters; taking
        // that intent off the shadow's queue stops forwards from piling up between calls.
        appSelection(widgetScreen, coreFeature);
        final Intent next = shadowOf(app).getNextStartedActivity();
        // The regex strips the package up to the last dot, so
        // com.ralrilor.android.activities.NavigationDrawerActivity with open_screen 1 becomes
        // "NavigationDrawerActivity 1"; without the extra only the class name is kept.
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "")
                + (next.hasExtra("open_screen") ? " " + next.getIntExtra("open_screen", -1) : "");
    }
}
