/*
 * Supplies OkHttp's Authenticator by taking an AuthController and a UserSessionStorage from
 * providers and handing them to ApplicationModule.provideAuthenticator, which returns a
 * TokenAuthenticator.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.controllers.AuthController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class ApplicationModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final ApplicationModule module;
  private final Provider<AuthController> authControllerProvider;
  private final Provider<UserSessionStorage> userSessionStorageProvider;

  public ApplicationModule_ProvideAuthenticatorFactory(
      ApplicationModule module,
      Provider<AuthController> authControllerProvider,
      Provider<UserSessionStorage> userSessionStorageProvider) {
    this.module = module;
    this.authControllerProvider = authControllerProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
  }

  /**
   * The AuthController provider is only invoked here. The chain through the auth service and
   * UserStorage is therefore built when an authenticator is first requested, not when this factory
   * is created. A null from the module throws NullPointerException.
   */
  @Override
  public Authenticator get() {
    return Preconditions.checkNotNull(module.provideAuthenticator(
        authControllerProvider.get(),
        userSessionStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAuthenticatorFactory create(
      ApplicationModule module,
      Provider<AuthController> authControllerProvider,
      Provider<UserSessionStorage> userSessionStorageProvider) {
    return new ApplicationModule_ProvideAuthenticatorFactory(
        module,
        authControllerProvider,
        userSessionStorageProvider);
  }
}
