/*
 * Supplies a HeroCpJsonParser from ApplicationModule.provideHeroCpJsonParser. That method needs no
 * arguments, so the factory keeps nothing but the module.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.parsers.HeroCpJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHeroCpJsonParserFactory implements Factory<HeroCpJsonParser> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHeroCpJsonParserFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on each call, and a null result raises a NullPointerException with the
   * message below.
   */
  @Override
  public HeroCpJsonParser get() {
    return Preconditions.checkNotNull(
        module.provideHeroCpJsonParser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideHeroCpJsonParserFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHeroCpJsonParserFactory(module);
  }
}
