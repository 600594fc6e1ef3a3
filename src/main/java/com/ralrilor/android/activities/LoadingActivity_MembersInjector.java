package com.ralrilor.android.activities;

import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.controllers.HeroCpController;

public final class LoadingActivity_MembersInjector {
  /**
   * Assigns the fields directly, so they must not be private.
   */
  public static void injectMHeroCpController(
      LoadingActivity instance, HeroCpController mHeroCpController) {
    instance.mHeroCpController = mHeroCpController;
  }

  public static void injectMLocalBroadcastManager(
      LoadingActivity instance, LocalBroadcastManager mLocalBroadcastManager) {
    instance.mLocalBroadcastManager = mLocalBroadcastManager;
  }

}
