/*
 * Static access to the app's default SharedPreferences. load must run before any other method,
 * since every read and write goes through sharedPrefs. The starting screen, the widget background
 * and the four sound flags are snapshot at load time; all other values are read live on each call.
 * Daily gates store a calendar day number and compare it with the current one.
 */
package com.ralrilor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralrilor.android.lite.R;

import java.util.Calendar;

public final class Preferences {

    /**
     * Null until load runs, so any accessor that uses it throws before then.
     */
    private static SharedPreferences sharedPrefs;
    private static String startingScreen;
    private static String widgetBackgroundImageName;
    /**
     * Like the other cached fields, defaults to false before load, which keeps every sound off.
     */
    private static boolean isHeroGreetingSoundsOn;
    private static boolean isLevelUpSoundsOn;
    private static boolean isDraftTrainerSoundsOn;
    private static boolean isNavigationSoundsOn;

    /**
     * Keys and default values come from string resources. Each sound flag defaults to false when
     * it has never been stored.
     */
    public static void load(Context context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        startingScreen = sharedPrefs.getString(context.getString(R.string.pref_key_starting_screen),
                context.getString(R.string.starting_screen_default));
        widgetBackgroundImageName = sharedPrefs.getString(context.getString(R.string.pref_key_widget_background),
                context.getString(R.string.widget_background_value_random));
        isHeroGreetingSoundsOn = sharedPrefs.getBoolean(context.getString(R.string.pref_key_hero_greeting_sounds), false);
        isLevelUpSoundsOn = sharedPrefs.getBoolean(context.getString(R.string.pref_key_level_up_sounds), false);
        isDraftTrainerSoundsOn = sharedPrefs.getBoolean(context.getString(R.string.pref_key_draft_trainer_sounds), false);
        isNavigationSoundsOn = sharedPrefs.getBoolean(context.getString(R.string.pref_key_navigation_sounds), false);
    }

    /**
     * Returns last known app version code.
     */
    public static int getLastKnownVersionCode() {
        // Gives 0 when no version code has been stored yet.
        return sharedPrefs.getInt("last_known_version_code", 0);
    }

    public static void setLastKnownVersionCode(int versionCode) {
        sharedPrefs.edit().putInt("last_known_version_code", versionCode).apply();
    }

    /**
     * Sets the default starting screen of the app.
     */
    public static void setDefaultStartingScreen(Context context, String startingScreenMsgText) {
        // Only the stored value changes; getStartingScreen keeps returning the value read at load
        // until load runs again.
        sharedPrefs.edit().putString(context.getString(R.string.pref_key_starting_screen),
                startingScreenMsgText).apply();
    }

    public static void setCounterPickerDataDbStoringDone(boolean isDone) {
        sharedPrefs.edit().putBoolean("counter_picker_data_db_storing", isDone).apply();
    }

    /**
     * Gives false only when editing mode is off, the app is locked and the relations were already
     * updated today.
     */
    public static boolean isRelationsUpdateAllowed(Context context) {
        return  UnlockerUtils.isEditingModeEnabled(context) ||
                !UnlockerUtils.isLocked(context) ||
                !isRelationsUpdatedToday();
    }

    private static boolean isRelationsUpdatedToday() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The sentinel -1 never equals a day of month (1 to 31), so the first check counts as not
        // updated.
        int savedDay = sharedPrefs.getInt("relations_updated_day", -1);
        return currentDay == savedDay;
    }

    public static void setRelationsUpdatedToday() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        sharedPrefs.edit().putInt("relations_updated_day", currentDay).apply();
    }

    public static int getSelectedBackgroundIndex() {
        return sharedPrefs.getInt("selected_background", 0);
    }

    public static void setSelectedBackgroundIndex(int selectedBackgroundIndex) {
        sharedPrefs.edit().putInt("selected_background", selectedBackgroundIndex).apply();
    }

    public static int getActiveBackgroundsCount() {
        return sharedPrefs.getInt("active_backgrounds_count", 1);
    }

    public static void setActiveBackgroundsCount(int activeBackgroundsCount) {
        sharedPrefs.edit().putInt("active_backgrounds_count", activeBackgroundsCount).apply();
    }

    public static boolean isTimeToActivateAnotherBackground() {
        // Allows one more background per day up to 20. With a count of 20 this gives false
        // whatever day was stored.
        return getActiveBackgroundsCount() < 20 && isBackgroundNotActivatedToday();
    }

    private static boolean isBackgroundNotActivatedToday() {
        // DAY_OF_YEAR runs from 1 to 366, so the -1 default makes the first check true.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int savedDay = sharedPrefs.getInt("background_activated_day", -1);
        return currentDay != savedDay;
    }

    public static void setBackgroundActivatedToday() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        sharedPrefs.edit().putInt("background_activated_day", currentDay).apply();
    }

    public static String getStartingScreen() {
        return startingScreen;
    }

    public static String getWidgetBackgroundImageName() {
        return widgetBackgroundImageName;
    }

    public static boolean isCounterPickerDataDbStoringNotDone() {
        return !sharedPrefs.getBoolean("counter_picker_data_db_storing", false);
    }

    /**
     * Package-private flag readers used by MediaPlayerManager to gate its sounds.
     */
    static boolean isHeroGreetingSoundsOn() {
        return isHeroGreetingSoundsOn;
    }

    static boolean isLevelUpSoundsOn() {
        return isLevelUpSoundsOn;
    }

    static boolean isDraftTrainerSoundsOn() {
        return isDraftTrainerSoundsOn;
    }

    static boolean isNavigationSoundsOn() {
        return isNavigationSoundsOn;
    }

    /**
     * The first call records the current time as the install time and gives false. Later calls
     * count whole 24-hour periods by integer division, so 71 hours counts as 2 days and days=3
     * gives false.
     */
    static boolean isSomeDaysAfterInstallPassed(int days) {
        long nowTimeMillis = System.currentTimeMillis();
        long installTimeMillis = sharedPrefs.getLong("install_time_millis", 0);
        if (installTimeMillis == 0) {
            sharedPrefs.edit().putLong("install_time_millis", nowTimeMillis).apply();
            return false;
        }
        long daysAfterInstallMillis = nowTimeMillis - installTimeMillis;
        long daysAfterInstall = daysAfterInstallMillis / (1000 * 60 * 60 * 24);
        return daysAfterInstall >= days;
    }
}
