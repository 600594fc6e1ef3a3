/*
 * Supplies a ResponseBodyJsonParser from ApplicationModule.provideResponseBodyJsonConverter. That
 * method takes no arguments, so this factory needs only the module.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.sync.ResponseBodyJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideResponseBodyJsonConverterFactory implements Factory<ResponseBodyJsonParser> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideResponseBodyJsonConverterFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on every call, and a null parser raises a NullPointerException with the
   * message below.
   */
  @Override
  public ResponseBodyJsonParser get() {
    return Preconditions.checkNotNull(
        module.provideResponseBodyJsonConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideResponseBodyJsonConverterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideResponseBodyJsonConverterFactory(module);
  }
}
