/*
 * Sets each of HeropediaFragment's four injected dependencies through one static method per field.
 * Each method writes the given object straight into the fragment's field, so those fields must
 * stay non-private and visible within this package.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.core.UserKnowledgeEngine;

public final class HeropediaFragment_MembersInjector {
  public static void injectMHeroCpController(HeropediaFragment instance,
      HeroCpController mHeroCpController) {
    // No null check is made; the argument is stored as given.
    instance.mHeroCpController = mHeroCpController;
  }

  public static void injectMHeroBuildController(HeropediaFragment instance,
      HeroBuildController mHeroBuildController) {
    instance.mHeroBuildController = mHeroBuildController;
  }

  public static void injectMHeroKnowledgeController(HeropediaFragment instance,
      HeroKnowledgeController mHeroKnowledgeController) {
    instance.mHeroKnowledgeController = mHeroKnowledgeController;
  }

  public static void injectMUserKnowledgeEngine(HeropediaFragment instance,
      UserKnowledgeEngine mUserKnowledgeEngine) {
    instance.mUserKnowledgeEngine = mUserKnowledgeEngine;
  }
}
