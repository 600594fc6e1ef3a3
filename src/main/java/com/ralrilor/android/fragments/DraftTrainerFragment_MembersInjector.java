package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.utils.MediaPlayerManager;

/**
 * Static setters that place the HeroCpController and MediaPlayerManager into
 * DraftTrainerFragment's package-private fields; the quiz reads both when it builds picks and
 * plays sounds.
 */
public final class DraftTrainerFragment_MembersInjector {

  public static void injectHeroCpController(DraftTrainerFragment instance,
      HeroCpController heroCpController) {
    instance.heroCpController = heroCpController;
  }

  public static void injectMMediaPlayerManager(DraftTrainerFragment instance,
      MediaPlayerManager mMediaPlayerManager) {
    instance.mMediaPlayerManager = mMediaPlayerManager;
  }
}
