/*
 * Static setters that assign BaseFragment's two injected fields directly, which works because both
 * fields are package-private and this class shares their package.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.utils.MediaPlayerManager;
import com.ralrilor.android.utils.analytics.Analytics;

public final class BaseFragment_MembersInjector {

  public static void injectMMediaPlayerManager(
      BaseFragment fragment, MediaPlayerManager mMediaPlayerManager) {
    fragment.mMediaPlayerManager = mMediaPlayerManager;
  }
  
  public static void injectMAnalytics(BaseFragment fragment, Analytics mAnalytics) {
    fragment.mAnalytics = mAnalytics;
  }
}
