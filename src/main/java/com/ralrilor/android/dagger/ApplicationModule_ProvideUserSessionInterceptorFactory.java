/*
 * Supplies the UserSessionInterceptor that ApplicationModule.provideUserSessionInterceptor builds
 * from a UserSessionStorage. The storage is fetched from its provider on every get call rather
 * than at construction. The interceptor made here is one of the four inputs that the
 * BuilDota2Service factory takes.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.UserSessionInterceptor;
import com.ralrilor.android.auth.UserSessionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserSessionInterceptorFactory implements Factory<UserSessionInterceptor> {
  private final ApplicationModule module;

  private final Provider<UserSessionStorage> userSessionStorageProvider;

  public ApplicationModule_ProvideUserSessionInterceptorFactory(
      ApplicationModule module,
      Provider<UserSessionStorage> userSessionStorageProvider) {
    this.module = module;
    this.userSessionStorageProvider = userSessionStorageProvider;
  }

  /**
   * An exception from the storage provider stops the call before the module method runs. A null
   * interceptor becomes a NullPointerException with the message below.
   */
  @Override
  public UserSessionInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideUserSessionInterceptor(userSessionStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideUserSessionInterceptorFactory create(
      ApplicationModule module,
      Provider<UserSessionStorage> userSessionStorageProvider) {
    return new ApplicationModule_ProvideUserSessionInterceptorFactory(
        module,
        userSessionStorageProvider);
  }
}
