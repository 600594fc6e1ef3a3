/*
 * Supplies a UserSessionStorage from ApplicationModule.provideUserSessionStorage. That method
 * takes no arguments, so the factory keeps only the module.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.UserSessionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUserSessionStorageFactory implements Factory<UserSessionStorage> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserSessionStorageFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on every call, and a null storage raises a NullPointerException with
   * the message below.
   */
  @Override
  public UserSessionStorage get() {
    return Preconditions.checkNotNull(
        module.provideUserSessionStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideUserSessionStorageFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserSessionStorageFactory(module);
  }
}
