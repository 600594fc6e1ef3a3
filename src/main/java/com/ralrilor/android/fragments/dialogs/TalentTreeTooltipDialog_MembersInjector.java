package com.ralrilor.android.fragments.dialogs;

import com.ralrilor.android.controllers.HeroController;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class TalentTreeTooltipDialog_MembersInjector {
  public static void injectMHeroController(
      TalentTreeTooltipDialog instance, HeroController mHeroController) {
    instance.mHeroController = mHeroController;
  }
}
