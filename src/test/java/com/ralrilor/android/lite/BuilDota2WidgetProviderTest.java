/*
 * Checks the home screen widget: it binds widget id 7 to the provider, asks the settings code to
 * update all widgets, then taps each of the five tiles and checks that every tap starts
 * LoadingActivity with the name of the screen to open. A tap on the background must only send
 * broadcasts addressed to the provider itself.
 */
package com.ralrilor.android.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.LoadingActivity;
import com.ralrilor.android.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BuilDota2WidgetProviderTest {

    @Test
    public void updateGivesFiveTilesThatOpenTheirScreens() {
        final Application app = RuntimeEnvironment.getApplication();
        final ComponentName provider = new ComponentName(app, BuilDota2WidgetProvider.class);
        final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Without a bound id the update would have no widget to draw; getViewFor below reads the
        // same id.
        widgets.bindAppWidgetId(7, provider);

        SettingsActivity.updateMyWidgets(app);
        // Runs the queued update so the widget's views exist before they are read.
        ShadowLooper.idleMainLooper();

        final View widget = widgets.getViewFor(7);
        final int[] tiles = {R.id.widget_heroes, R.id.widget_counter_picker_draft,
                R.id.widget_starting_screen, R.id.widget_builds, R.id.widget_add_herobuild};
        // Parallel to tiles by index; the starting screen tile's intent carries no extra, so
        // getStringExtra gives null for it.
        final String[] screens = {"Heropedia", "Counter picker draft", null, "Builds", "Hero selection"};
        for (int i = 0; i < tiles.length; i++) {
            widget.findViewById(tiles[i]).performClick();
            // Each call removes the intent it returns, so every pass of the loop reads the intent
            // of its own tile.
            final Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(screens[i], started.getStringExtra("widget_action_open_screen"));
        }
        // The background tap updates the widget again, through a broadcast that names the receiver.
        widget.findViewById(R.id.widget_background).performClick();
        ShadowLooper.idleMainLooper();
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            assertEquals(provider, broadcast.getComponent());
        }
        // getBroadcastIntents is never cleared, so this counts every broadcast the application
        // recorded during the test, not only those after the background tap.
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }
}
