/*
 * Static setters that write the hero controller and mechanics engine into a fragment's
 * package-visible fields; the inject method of the fragment reaches them through the application
 * component.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.core.MechanicsEngine;

public final class BaseHeroCalculationFragment_MembersInjector {
  public static void injectMHeroController(
      BaseHeroCalculationFragment instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }

  public static void injectMMechanicsEngine(
      BaseHeroCalculationFragment instance, MechanicsEngine mMechanicsEngine) {
    instance.mMechanicsEngine = mMechanicsEngine;
  }
}
