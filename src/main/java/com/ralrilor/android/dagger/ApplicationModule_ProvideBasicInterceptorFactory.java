/*
 * Provides BasicInterceptor through ApplicationModule, which builds it around the module's
 * Context.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.BasicInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBasicInterceptorFactory implements Factory<BasicInterceptor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBasicInterceptorFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * The factory keeps no instance, so each call returns a fresh interceptor from the module. A
   * null result throws NullPointerException.
   */
  @Override
  public BasicInterceptor get() {
    return Preconditions.checkNotNull(module.provideBasicInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideBasicInterceptorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBasicInterceptorFactory(module);
  }
}
