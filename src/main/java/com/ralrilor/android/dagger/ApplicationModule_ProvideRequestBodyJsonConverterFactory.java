/*
 * Supplies the RequestBodyConverter that ApplicationModule.provideRequestBodyJsonConverter builds
 * from a UserSessionStorage. The storage provider is stored at construction and asked on each get,
 * so every converter receives whatever storage that provider hands out at the moment of the call.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.sync.RequestBodyConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRequestBodyJsonConverterFactory implements Factory<RequestBodyConverter> {
  private final ApplicationModule module;

  private final Provider<UserSessionStorage> userSessionStorageProvider;

  public ApplicationModule_ProvideRequestBodyJsonConverterFactory(
      ApplicationModule module,
      Provider<UserSessionStorage> userSessionStorageProvider) {
    this.module = module;
    this.userSessionStorageProvider = userSessionStorageProvider;
  }

  /**
   * An exception from the storage provider stops the call before the module method runs. A null
   * converter becomes a NullPointerException with the message below.
   */
  @Override
  public RequestBodyConverter get() {
    return Preconditions.checkNotNull(
        module.provideRequestBodyJsonConverter(userSessionStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideRequestBodyJsonConverterFactory create(
      ApplicationModule module,
      Provider<UserSessionStorage> userSessionStorageProvider) {
    return new ApplicationModule_ProvideRequestBodyJsonConverterFactory(
        module,
        userSessionStorageProvider);
  }
}
