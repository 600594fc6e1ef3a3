/*
 * Supplies AuthController by resolving its five dependencies from providers and passing them to
 * ApplicationModule.provideAuthController. The providers are only stored when the factory is built
 * and are asked for values only inside get. Constructing the factory therefore does not build the
 * auth service, the storages or the broadcast manager.
 */
package com.ralrilor.android.dagger;

import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.auth.UserStorage;
import com.ralrilor.android.controllers.AuthController;
import com.ralrilor.android.sync.BuilDota2AuthService;
import com.ralrilor.android.sync.ResponseBodyJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthControllerFactory implements Factory<AuthController> {
  private final ApplicationModule module;
  /**
   * Holds the BuilDota2AuthService provider, whose value becomes the first argument of the module
   * method.
   */
  private final Provider<BuilDota2AuthService> authApiServiceProvider;
  private final Provider<ResponseBodyJsonParser> responseBodyParserProvider;
  private final Provider<UserSessionStorage> userSessionStorageProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public ApplicationModule_ProvideAuthControllerFactory(
      ApplicationModule module,
      Provider<BuilDota2AuthService> authApiServiceProvider,
      Provider<ResponseBodyJsonParser> responseBodyParserProvider,
      Provider<UserSessionStorage> userSessionStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.module = module;
    this.authApiServiceProvider = authApiServiceProvider;
    this.responseBodyParserProvider = responseBodyParserProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.userStorageProvider = userStorageProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  /**
   * Argument order must match provideAuthController's parameters: auth service, response parser,
   * session storage, user storage, then broadcast manager. All five types differ, so a swapped
   * pair fails to compile rather than mixing values. Each get invokes all five providers, and a
   * null result throws NullPointerException.
   */
  @Override
  public AuthController get() {
    return Preconditions.checkNotNull(module.provideAuthController(
        authApiServiceProvider.get(),
        responseBodyParserProvider.get(),
        userSessionStorageProvider.get(),
        userStorageProvider.get(),
        localBroadcastManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAuthControllerFactory create(
      ApplicationModule module,
      Provider<BuilDota2AuthService> authApiServiceProvider,
      Provider<ResponseBodyJsonParser> responseBodyParserProvider,
      Provider<UserSessionStorage> userSessionStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new ApplicationModule_ProvideAuthControllerFactory(
        module,
        authApiServiceProvider,
        responseBodyParserProvider,
        userSessionStorageProvider,
        userStorageProvider,
        localBroadcastManagerProvider);
  }
}
