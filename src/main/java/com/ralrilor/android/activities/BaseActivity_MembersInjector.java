package com.ralrilor.android.activities;

import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.utils.MediaPlayerManager;
import com.ralrilor.android.utils.analytics.Analytics;

/**
 * Static setters for the injected fields. They write the fields directly, so those fields must
 * stay visible to this package.
 */
public final class BaseActivity_MembersInjector {
  public static void injectMHeroKnowledgeController(
      BaseActivity instance, HeroKnowledgeController mHeroKnowledgeController) {
    instance.mHeroKnowledgeController = mHeroKnowledgeController;
  }

  public static void injectMAnalytics(BaseActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMMediaPlayerManager(
      BaseActivity instance, MediaPlayerManager mMediaPlayerManager) {
    instance.mMediaPlayerManager = mMediaPlayerManager;
  }
}
