/*
 * Draws the home-screen widget. For each widget id it builds RemoteViews with five shortcut
 * images, each opening LoadingActivity with a screen-name extra, sets the background, and pushes
 * the result to AppWidgetManager. The background is the stored preference, or, when that equals
 * the first entry of the background array, a random other entry; in that mode tapping the
 * background broadcasts back to this provider with "widget_ids", which onReceive turns into a
 * fresh onUpdate and so a new image.
 */
package com.ralrilor.android.lite;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ralrilor.android.activities.LoadingActivity;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.Preferences;

import java.util.Random;

public class BuilDota2WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateAppWidget(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts carrying "widget_ids" come from the background tap in setupBackground and go
        // straight to onUpdate; all others go to the base class, which dispatches the standard
        // widget callbacks.
        if (intent.hasExtra("widget_ids")) {
            Bundle extras = intent.getExtras();
            int[] ids = extras.getIntArray("widget_ids");
            this.onUpdate(context, AppWidgetManager.getInstance(context), ids);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ralrilor_widget_provider);

            setupHeroes(context, views, appWidgetId);
            setupCounterPickerDraft(context, views, appWidgetId);
            setupStartingScreen(context, views, appWidgetId);
            setupBuilds(context, views, appWidgetId);
            setupAddHeroBuild(context, views, appWidgetId);
            setupBackground(context, views, appWidgetId, appWidgetIds);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    private static void setupHeroes(Context context, RemoteViews views, int appWidgetId) {
        ImageLoader.loadWidgetAction("heroes", views, R.id.widget_heroes, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_heroes, prepareOpenScreenPendingIntent(context, "Heropedia", 64));
    }

    private static void setupCounterPickerDraft(Context context, RemoteViews views, int appWidgetId) {
        ImageLoader.loadWidgetAction("counter_picker_draft", views, R.id.widget_counter_picker_draft, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_counter_picker_draft, prepareOpenScreenPendingIntent(context, "Counter picker draft", 32));
    }

    private static void setupStartingScreen(Context context, RemoteViews views, int appWidgetId) {
        ImageLoader.loadWidgetNoTransformation("starting_screen", views, R.id.widget_starting_screen, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_starting_screen, prepareOpenScreenPendingIntent(context, null, 128));
    }

    private static void setupBuilds(Context context, RemoteViews views, int appWidgetId) {
        ImageLoader.loadWidgetAction("builds", views, R.id.widget_builds, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_builds, prepareOpenScreenPendingIntent(context, "Builds", 16));
    }

    private static void setupAddHeroBuild(Context context, RemoteViews views, int appWidgetId) {
        ImageLoader.loadWidgetAction("add_herobuild", views, R.id.widget_add_herobuild, appWidgetId);
        views.setOnClickPendingIntent(R.id.widget_add_herobuild, prepareOpenScreenPendingIntent(context, "Hero selection", 8));
    }

    private static void setupBackground(Context context, RemoteViews views, int appWidgetId, int[] appWidgetIds) {
        String[] backgroundValues = context.getResources().getStringArray(R.array.widget_background_values);
        String widgetBackgroundValue = Preferences.getWidgetBackgroundImageName();
        // The first value of the array marks random mode; in any other mode the background gets no
        // click intent.
        if (widgetBackgroundValue.equals(backgroundValues[0])) { //Randomize widget background
            Intent intent = new Intent(context, BuilDota2WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra("widget_ids", appWidgetIds);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one broadcast, replacing its extras
            // with the newest id array.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widget_background, pendingIntent);

            // Picks an index from 1 to length-1, never the random marker at 0; with five entries
            // nextInt(4) yields 0–3, plus one gives 1–4. An array of one entry makes nextInt(0)
            // throw IllegalArgumentException.
            widgetBackgroundValue = backgroundValues[new Random().nextInt(backgroundValues.length - 1) + 1];
        }
        ImageLoader.loadWidgetBackground(widgetBackgroundValue, views, R.id.widget_background, appWidgetId);
    }

    /**
     * Each caller passes a distinct request code (64, 32, 128, 16, 8); intents differing only in
     * extras would otherwise match one PendingIntent and share the first screen name.
     */
    private static PendingIntent prepareOpenScreenPendingIntent(Context context, String screen, int requestCode) {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra("widget_action_open_screen", screen);
        return PendingIntent.getActivity(context, requestCode, intent, 0);
    }
}
