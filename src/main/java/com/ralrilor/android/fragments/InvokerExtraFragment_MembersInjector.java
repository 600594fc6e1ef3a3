/*
 * Writes the injected HeroController into the fragment's package-visible field.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroController;

public final class InvokerExtraFragment_MembersInjector {
  public static void injectMHeroController(InvokerExtraFragment instance,
      HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }
}
