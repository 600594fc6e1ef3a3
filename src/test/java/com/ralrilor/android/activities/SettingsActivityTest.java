/*
 * Opens SettingsActivity from the navigation drawer and changes two list preferences through
 * choose, which taps a preference row by title and then an entry in the dialog it opens. A widget
 * id is bound first so the update sent after the widget background choice has an id to carry.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.BuilDota2WidgetProvider;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void choicesReloadPreferencesAndOnlyTheWidgetBackgroundRefreshesWidgets() {
        Screens.tapDrawerItem(R.id.item_settings);
        final SettingsActivity settings = (SettingsActivity) Screens.followNextStartedActivity();
        // Id 7 is bound to the widget provider, so the update is expected to list exactly {7}.
        shadowOf(AppWidgetManager.getInstance(mApp)).bindAppWidgetId(7,
                new ComponentName(mApp, BuilDota2WidgetProvider.class));

        // The starting screen is stored as "builds" and sends no broadcast at all.
        choose(settings.getListView(), R.string.pref_title_starting_screen, R.string.nav_drawer_builds);
        assertEquals("builds", Preferences.getStartingScreen());
        assertTrue(shadowOf(mApp).getBroadcastIntents().isEmpty());

        choose(settings.getListView(), R.string.pref_title_widget_background, R.string.pref_widget_background_dark);
        assertEquals("dark", Preferences.getWidgetBackgroundImageName());
        // The background choice sends ACTION_APPWIDGET_UPDATE with the bound ids under
        // "widget_ids".
        final Intent update = shadowOf(mApp).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertArrayEquals(new int[]{7}, update.getIntArrayExtra("widget_ids"));
    }

    private void choose(ListView preferences, int title, int entry) {
        Screens.tapListRow(preferences, mApp.getString(title));
        // The entry list belongs to the dialog the first tap just opened, which is the latest one.
        Screens.tapListRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), mApp.getString(entry));
    }
}
