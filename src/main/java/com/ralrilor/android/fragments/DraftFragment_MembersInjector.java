package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.utils.MediaPlayerManager;

/**
 * Sets DraftFragment's injected fields directly, so those fields must stay non-private and in this
 * package.
 */
public final class DraftFragment_MembersInjector {
  /**
   * Field mHeroCpController is populated in {@link DraftFragment}. 
   */
  public static void injectMHeroCpController(
      DraftFragment instance, HeroCpController mHeroCpController) {
    instance.mHeroCpController = mHeroCpController;
  }

  /**
   * Field mMediaPlayerManager is populated in {@link DraftFragment}. 
   */
  public static void injectMMediaPlayerManager(
      DraftFragment instance, MediaPlayerManager mMediaPlayerManager) {
    instance.mMediaPlayerManager = mMediaPlayerManager;
  }
}
