/*
 * Static setters that an injection component uses to fill the two @Inject fields of
 * HeroSelectionFragment; they assign the package-private fields directly, which requires this
 * class to sit in the same package.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroKnowledgeController;

public final class HeroSelectionFragment_MembersInjector {
  public static void injectMHeroController(
      HeroSelectionFragment instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }

  public static void injectMHeroKnowledgeController(
      HeroSelectionFragment instance, HeroKnowledgeController mHeroKnowledgeController) {
    instance.mHeroKnowledgeController = mHeroKnowledgeController;
  }
}
