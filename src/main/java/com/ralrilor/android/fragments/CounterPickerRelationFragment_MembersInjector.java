/*
 * Static injectors write the three controller fields of CounterPickerRelationFragment directly,
 * which compiles only because those fields are not private and both classes share a package.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroCpController;

public final class CounterPickerRelationFragment_MembersInjector {
  public static void injectMHeroController(
      CounterPickerRelationFragment instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }

  public static void injectMHeroCpController(
      CounterPickerRelationFragment instance, HeroCpController mHeroCpController) {
    instance.mHeroCpController = mHeroCpController;
  }

  public static void injectMHeroBuildController(
      CounterPickerRelationFragment instance, HeroBuildController mHeroBuildController) {
    instance.mHeroBuildController = mHeroBuildController;
  }
}
