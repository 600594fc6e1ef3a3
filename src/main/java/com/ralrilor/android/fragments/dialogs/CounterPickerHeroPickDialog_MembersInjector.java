/*
 * Static setter that places a HeroController into the pick dialog's package-visible field.
 */
package com.ralrilor.android.fragments.dialogs;

import com.ralrilor.android.controllers.HeroController;

public final class CounterPickerHeroPickDialog_MembersInjector {
  public static void injectMHeroController(
      CounterPickerHeroPickDialog instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }
}
