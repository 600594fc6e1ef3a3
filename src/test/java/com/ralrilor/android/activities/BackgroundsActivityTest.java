/*
 * Tests the background features. One test covers unlocking a background from the palette and
 * applying it to app selection. Another covers the once-a-day, up-to-twenty unlock rule in
 * Preferences. The rest cover the set-as-wallpaper intent and the wallpapers menu, which opens the
 * installed app or else its store page.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BackgroundsActivityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paletteUnlocksOneMoreAndTheAppliedBackgroundShowsOnAppSelection() throws Exception {
        // Three backgrounds were unlocked on earlier days.
        Preferences.setActiveBackgroundsCount(3);
        // setup runs the screen through to resume, with three backgrounds stored as unlocked.
        final ActivityController<AppSelectionActivity> selection = Robolectric.buildActivity(
                AppSelectionActivity.class, AppSelectionActivity.getStartingIntent(mApp, false, null, false)
                        .putExtra("is_registration_skipped", true)).setup();
        final ImageView palette = selection.get().findViewById(R.id.button_open_backgrounds);
        // The accent palette icon shows while no background is applied; after applying one it
        // turns white.
        assertEquals(R.drawable.ic_style_accent_24dp, shadowOf(palette.getDrawable()).getCreatedFromResId());
        palette.performClick();
        final BackgroundsActivity backgrounds = (BackgroundsActivity) Screens.followNextStartedActivity();
        assertEquals(mApp.getString(R.string.toast_background_activated), ShadowToast.getTextOfLatestToast());

        final RecyclerView grid = backgrounds.findViewById(R.id.recycler_view);
        // Four items take clicks and the fifth shows a question mark, so exactly one more than the
        // three stored was unlocked.
        for (int i = 0; i < 5; i++) {
            final View item = grid.getChildAt(i);
            assertEquals(i < 4, item.hasOnClickListeners());
            assertEquals(i < 4 ? View.INVISIBLE : View.VISIBLE,
                    item.findViewById(R.id.background_item_question_mark).getVisibility());
        }
        final ImageView locked = grid.getChildAt(4).findViewById(R.id.background_item_thumbnail);
        // Thumbnails load asynchronously, so the test waits for the locked item's drawable to be
        // set.
        Screens.waitFor(() -> locked.getDrawable() != null);
        final int grey = ((BitmapDrawable) locked.getDrawable()).getBitmap().getPixel(2, 2);
        // A locked thumbnail is drawn in grey: its pixel at (2, 2) has equal red, green and blue.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        // The expected colour is the top-left pixel of 2_bg.jpg, which the preview must show once
        // grid item 2 is tapped.
        final int second = BitmapFactory.decodeStream(
                mApp.getAssets().open("images/app_selection_backgrounds/2_bg.jpg")).getPixel(0, 0);
        grid.getChildAt(2).performClick();
        Screens.waitFor(() -> firstPixel(backgrounds.findViewById(R.id.background_preview)) == second);
        backgrounds.findViewById(R.id.fab_apply_background).performClick();
        backgrounds.finish();
        // Takes app selection through stop, restart, start and resume, as when returning to it, so
        // it loads the applied background.
        selection.pause().stop().restart().start().resume();
        // firstPixel returns 0 until a drawable is set, so the wait keeps polling while the image
        // loads.
        Screens.waitFor(() -> firstPixel(selection.get().findViewById(R.id.main_background)) == second);
        assertEquals(R.drawable.ic_style_white_24dp, shadowOf(palette.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void oneMoreBackgroundIsDueOncePerCalendarDayUpToTwenty() {
        assertTrue(Preferences.isTimeToActivateAnotherBackground());
        Preferences.setBackgroundActivatedToday();
        assertFalse(Preferences.isTimeToActivateAnotherBackground());
        // Storing yesterday's day of year makes another unlock due again; commit writes
        // synchronously, so the next read sees it.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putInt("background_activated_day",
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1).commit();
        assertTrue(Preferences.isTimeToActivateAnotherBackground());
        Preferences.setActiveBackgroundsCount(20);
        // At twenty active backgrounds no more unlocks are due, even on a new day.
        assertFalse(Preferences.isTimeToActivateAnotherBackground());
    }

    @Test
    public void setAsOffersTheWallpaperThroughTheFileProvider() {
        final BackgroundsActivity activity =
                Robolectric.buildActivity(BackgroundsActivity.class).setup().get();
        activity.findViewById(R.id.fab_apply_wallpaper).performClick();

        // The chooser's EXTRA_INTENT is the ATTACH_DATA intent, whose content URI comes from the
        // app's file provider authority.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        final Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        final Uri uri = setAs.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.ralrilor.android.fileprovider", uri.getAuthority());
    }

    @Test
    public void wallpapersMenuOpensTheInstalledAppElseItsDialog() {
        final BackgroundsActivity activity =
                Robolectric.buildActivity(BackgroundsActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_open_wallpapers);
        // Idling runs the pending fragment transaction, so the dialog can be found by its tag.
        ShadowLooper.idleMainLooper();
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("WallpapersDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // With no wallpaper app installed, the dialog's positive button opens the store app's
        // market page.
        assertEquals("market://details?id=com.agat.dotapluswallpapers",
                shadowOf(mApp).getNextStartedActivity().getDataString());

        final ShadowPackageManager packages = shadowOf(mApp.getPackageManager());
        final ComponentName app = new ComponentName("com.agat.dotapluswallpapers", "com.agat.Main");
        // Registers a launcher activity for the package, so getLaunchIntentForPackage finds it and
        // the menu starts the app directly, with no dialog.
        packages.addActivityIfNotPresent(app);
        final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(app, launcher);
        shadowOf(activity).clickMenuItem(R.id.action_open_wallpapers);
        assertEquals(app, shadowOf(mApp).getNextStartedActivity().getComponent());
    }

    /**
     * Returns 0 while no drawable is set, so waitFor callers keep waiting instead of failing on
     * null.
     */
    private static int firstPixel(ImageView image) {
        return image.getDrawable() == null ? 0 : ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
