/*
 * Keeps sync bookkeeping in the default SharedPreferences under three keys: last sync time, status
 * code and hero builds timestamp. Setters write with apply(), which updates memory at once and
 * disk in the background. Getters return 0 when a key was never written.
 */
package com.ralrilor.android.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SyncStatus {

    public static void setLastSyncTime(Context context, long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putLong("last_sync_time", time).apply();
    }

    public static void setSyncStatus(Context context, int status) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt("sync_status", status).apply();
    }

    public static int getSyncStatus(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("sync_status", 0);
    }

    public static void setHeroBuildsTimestamp(Context context, long timestamp) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putLong("hero_builds_timestamp", timestamp).apply();
    }

    public static long getHeroBuildsTimestamp(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of 0 is what getHeroBuildsFromServer sends unchanged on the first fetch.
        return preferences.getLong("hero_builds_timestamp", 0);
    }
}
