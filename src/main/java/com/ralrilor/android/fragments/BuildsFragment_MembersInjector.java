/*
 * Static setters that store each dependency straight into the matching package-visible field of a
 * BuildsFragment, one setter per @Inject field. They do no checks, so whatever is passed, null
 * included, is assigned as is. The fragment reads these fields from onCreate onward, so all of
 * them must be filled before it runs.
 */
package com.ralrilor.android.fragments;

import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.core.MechanicsEngine;

public final class BuildsFragment_MembersInjector {
  public static void injectMMechanicsEngine(BuildsFragment instance, MechanicsEngine mMechanicsEngine) {
    instance.mMechanicsEngine = mMechanicsEngine;
  }

  public static void injectMHeroController(BuildsFragment instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }

  public static void injectMHeroBuildController(BuildsFragment instance, HeroBuildController mHeroBuildController) {
    instance.mHeroBuildController = mHeroBuildController;
  }

  public static void injectMUserSessionStorage(BuildsFragment instance, UserSessionStorage mUserSessionStorage) {
    instance.mUserSessionStorage = mUserSessionStorage;
  }

  public static void injectMLocalBroadcastManager(BuildsFragment instance,
      LocalBroadcastManager mLocalBroadcastManager) {
    instance.mLocalBroadcastManager = mLocalBroadcastManager;
  }
}
