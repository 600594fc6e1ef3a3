/*
 * Writes the injected controllers straight into the fragment's package-private fields, one static
 * setter per field.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroCpController;

public final class CounterPickerFragment_MembersInjector {
  public static void injectMHeroController(
      CounterPickerFragment instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }

  public static void injectMHeroCpController(
      CounterPickerFragment instance, HeroCpController mHeroCpController) {
    instance.mHeroCpController = mHeroCpController;
  }
}
