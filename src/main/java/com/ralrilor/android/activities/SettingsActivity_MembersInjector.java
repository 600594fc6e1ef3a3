/*
 * Assigns the injected Analytics instance to SettingsActivity's package-visible field, overwriting
 * any earlier value.
 */
package com.ralrilor.android.activities;

import com.ralrilor.android.utils.analytics.Analytics;

public final class SettingsActivity_MembersInjector {

  public static void injectMAnalytics(SettingsActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
