/*
 * Turns ApplicationModule.provideAnalytics into a Factory for Analytics that has no dependencies
 * of its own.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.utils.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, so no instance is kept here. The result is checked, and a
   * null throws NullPointerException with the message.
   */
  @Override
  public Analytics get() {
    return Preconditions.checkNotNull(module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsFactory(module);
  }
}
