package com.ralrilor.android.activities;

import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.controllers.AuthController;

public final class LoginActivity_MembersInjector {
  /**
   * Assigns the fields directly, so they must not be private.
   */
  public static void injectMAuthController(
      LoginActivity instance, AuthController mAuthController) {
    instance.mAuthController = mAuthController;
  }

  public static void injectMLocalBroadcastManager(
      LoginActivity instance, LocalBroadcastManager mLocalBroadcastManager) {
    instance.mLocalBroadcastManager = mLocalBroadcastManager;
  }

}
