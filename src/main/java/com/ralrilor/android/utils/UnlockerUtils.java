/*
 * Reads and writes unlock flags in the default SharedPreferences. The lock applies only after
 * three days since the first recorded check, and only without the god-mode or subscription flag.
 * Both public methods call into Preferences, so Preferences.load must have run first.
 */
package com.ralrilor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UnlockerUtils {

    public static void setGodModeEnabled(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPrefs.edit().putBoolean("god_mode_key", true).apply();
        // Setting 20 reaches the cap in Preferences.isTimeToActivateAnotherBackground, so no
        // further daily backgrounds are activated.
        Preferences.setActiveBackgroundsCount(20);
    }

    public static boolean isLocked(Context context) {
        // The day check runs first and short-circuits, so the very first call records the install
        // time and gives false.
        return Preferences.isSomeDaysAfterInstallPassed(3) && isGodModeNotEnabled(context) && !isSubscriptionEnabled(context);
    }

    private static boolean isGodModeNotEnabled(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return !sharedPrefs.getBoolean("god_mode_key", false);
    }

    static boolean isEditingModeEnabled(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getBoolean("editing_mode_key", false);
    }

    private static boolean isSubscriptionEnabled(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getBoolean("subscription_key", false);
    }
}
