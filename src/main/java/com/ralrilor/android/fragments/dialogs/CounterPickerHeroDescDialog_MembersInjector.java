/*
 * Static setters that place the hero and hero-build controllers into the dialog's package-visible
 * fields, one per field.
 */
package com.ralrilor.android.fragments.dialogs;

import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;

public final class CounterPickerHeroDescDialog_MembersInjector {
  public static void injectMHeroController(
      CounterPickerHeroDescDialog instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }

  public static void injectMHeroBuildController(
      CounterPickerHeroDescDialog instance, HeroBuildController mHeroBuildController) {
    instance.mHeroBuildController = mHeroBuildController;
  }
}
