/*
 * Assigns the analytics field directly, relying on it being public in BackgroundsActivity.
 */
package com.ralrilor.android.activities;

import com.ralrilor.android.utils.analytics.Analytics;

public final class BackgroundsActivity_MembersInjector {
  public static void injectMAnalytics(BackgroundsActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

}
