/*
 * Exposes ApplicationModule.provideAuthInterceptor as a Factory for AuthInterceptor and takes no
 * dependencies.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAuthInterceptorFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Builds a new AuthInterceptor through the module on every call. A null result raises
   * NullPointerException with the message shown.
   */
  @Override
  public AuthInterceptor get() {
    return Preconditions.checkNotNull(module.provideAuthInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAuthInterceptorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAuthInterceptorFactory(module);
  }
}
