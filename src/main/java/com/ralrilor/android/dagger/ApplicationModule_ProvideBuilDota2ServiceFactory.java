/*
 * Supplies a BuilDota2Service that ApplicationModule builds from four network parts: an OkHttp
 * Authenticator, a BasicInterceptor, a UserSessionInterceptor and an HttpLoggingInterceptor. The
 * constructor and the static create method only store the module and the four providers, so
 * nothing is resolved when the factory is built. Each get call asks every provider for a value and
 * runs module.provideBuilDota2Service again with all four.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.BasicInterceptor;
import com.ralrilor.android.auth.UserSessionInterceptor;
import com.ralrilor.android.sync.BuilDota2Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideBuilDota2ServiceFactory implements Factory<BuilDota2Service> {
  private final ApplicationModule module;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<BasicInterceptor> basicInterceptorProvider;

  private final Provider<UserSessionInterceptor> userSessionInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ApplicationModule_ProvideBuilDota2ServiceFactory(
      ApplicationModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<BasicInterceptor> basicInterceptorProvider,
      Provider<UserSessionInterceptor> userSessionInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.basicInterceptorProvider = basicInterceptorProvider;
    this.userSessionInterceptorProvider = userSessionInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Arguments are evaluated left to right, so the authenticator provider is asked first and the
   * logging provider last. An exception from any provider stops the call before the module method
   * runs, and a null service from the module becomes a NullPointerException carrying the message
   * below.
   */
  @Override
  public BuilDota2Service get() {
    return Preconditions.checkNotNull(
        module.provideBuilDota2Service(
            authenticatorProvider.get(),
            basicInterceptorProvider.get(),
            userSessionInterceptorProvider.get(),
            loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does, taking the providers in the same order.
   */
  public static ApplicationModule_ProvideBuilDota2ServiceFactory create(
      ApplicationModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<BasicInterceptor> basicInterceptorProvider,
      Provider<UserSessionInterceptor> userSessionInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApplicationModule_ProvideBuilDota2ServiceFactory(
        module,
        authenticatorProvider,
        basicInterceptorProvider,
        userSessionInterceptorProvider,
        loggingInterceptorProvider);
  }
}
