/*
 * Supplies the Retrofit auth service by resolving the basic, auth and logging interceptors from
 * providers and passing them to ApplicationModule.provideBuilDota2AuthService. That method
 * assembles an OkHttp client and a Retrofit instance around them.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.AuthInterceptor;
import com.ralrilor.android.auth.BasicInterceptor;
import com.ralrilor.android.sync.BuilDota2AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideBuilDota2AuthServiceFactory implements Factory<BuilDota2AuthService> {
  private final ApplicationModule module;
  private final Provider<BasicInterceptor> basicInterceptorProvider;
  private final Provider<AuthInterceptor> authInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ApplicationModule_ProvideBuilDota2AuthServiceFactory(
      ApplicationModule module,
      Provider<BasicInterceptor> basicInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.basicInterceptorProvider = basicInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Each call builds a whole new OkHttpClient and Retrofit proxy, because the module method
   * constructs them and nothing is cached here. The providers are queried in the module's
   * parameter order (basic, auth, logging), which is also the order the interceptors are added to
   * the client. A null from the module throws NullPointerException.
   */
  @Override
  public BuilDota2AuthService get() {
    return Preconditions.checkNotNull(module.provideBuilDota2AuthService(
        basicInterceptorProvider.get(),
        authInterceptorProvider.get(),
        loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideBuilDota2AuthServiceFactory create(
      ApplicationModule module,
      Provider<BasicInterceptor> basicInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApplicationModule_ProvideBuilDota2AuthServiceFactory(
        module,
        basicInterceptorProvider,
        authInterceptorProvider,
        loggingInterceptorProvider);
  }
}
