/*
 * Static setters that write the two hero controllers straight into DraftQuickSelectionFragment's
 * package-private fields, which is why those fields cannot be made private.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroKnowledgeController;

public final class DraftQuickSelectionFragment_MembersInjector {

  public static void injectMHeroController(DraftQuickSelectionFragment instance,
      HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }

  public static void injectMHeroKnowledgeController(DraftQuickSelectionFragment instance,
      HeroKnowledgeController mHeroKnowledgeController) {
    instance.mHeroKnowledgeController = mHeroKnowledgeController;
  }
}
