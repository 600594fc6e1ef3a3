/*
 * Supplies the Android support LocalBroadcastManager from
 * ApplicationModule.provideLocalBroadcastManager. That method receives no arguments from this
 * factory, so the factory holds only the module.
 */
package com.ralrilor.android.dagger;

import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocalBroadcastManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Calls the module every time, and a null manager raises a NullPointerException with the message
   * below.
   */
  @Override
  public LocalBroadcastManager get() {
    return Preconditions.checkNotNull(
        module.provideLocalBroadcastManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLocalBroadcastManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocalBroadcastManagerFactory(module);
  }
}
