/*
 * Supplies the interstitial ad helper by calling ApplicationModule with an Analytics taken from
 * the stored provider.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.utils.AdMobInterstitial;
import com.ralrilor.android.utils.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAdMobInterstitialFactory implements Factory<AdMobInterstitial> {
  private final ApplicationModule module;
  private final Provider<Analytics> analyticsProvider;

  public ApplicationModule_ProvideAdMobInterstitialFactory(
      ApplicationModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The Analytics is fetched inside get rather than when the factory is made, so the dependency is
   * resolved at each call. Each call also asks the module for a new ad helper, and a null result
   * throws NullPointerException.
   */
  @Override
  public AdMobInterstitial get() {
    return Preconditions.checkNotNull(
        module.provideAdMobInterstitial(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAdMobInterstitialFactory create(
      ApplicationModule module, Provider<Analytics> analyticsProvider) {
    return new ApplicationModule_ProvideAdMobInterstitialFactory(module, analyticsProvider);
  }
}
