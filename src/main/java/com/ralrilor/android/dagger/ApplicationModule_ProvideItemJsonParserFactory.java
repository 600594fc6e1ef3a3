/*
 * Supplies an ItemJsonParser from ApplicationModule.provideItemJsonParser. That method takes no
 * arguments, so the factory keeps only the module.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.parsers.ItemJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideItemJsonParserFactory implements Factory<ItemJsonParser> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideItemJsonParserFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on each call, and a null parser raises a NullPointerException with the
   * message below.
   */
  @Override
  public ItemJsonParser get() {
    return Preconditions.checkNotNull(
        module.provideItemJsonParser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideItemJsonParserFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideItemJsonParserFactory(module);
  }
}
