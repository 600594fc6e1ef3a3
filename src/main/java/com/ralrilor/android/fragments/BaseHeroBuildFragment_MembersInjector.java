/*
 * Static setters that each write one dependency, the item controller, the hero build controller or
 * the interstitial helper, into a BaseHeroBuildFragment's package-private field, as given; they
 * must run before onCreate, which reads mItemController and mAdMobInterstitial.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.utils.AdMobInterstitial;

public final class BaseHeroBuildFragment_MembersInjector {
  public static void injectMItemController(
      BaseHeroBuildFragment instance, ItemController mItemController) {
    instance.mItemController = mItemController;
  }

  public static void injectMHeroBuildController(
      BaseHeroBuildFragment instance, HeroBuildController mHeroBuildController) {
    instance.mHeroBuildController = mHeroBuildController;
  }

  public static void injectMAdMobInterstitial(
      BaseHeroBuildFragment instance, AdMobInterstitial mAdMobInterstitial) {
    instance.mAdMobInterstitial = mAdMobInterstitial;
  }
}
