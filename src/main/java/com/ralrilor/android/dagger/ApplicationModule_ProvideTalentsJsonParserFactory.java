/*
 * Supplies a TalentsJsonParser from ApplicationModule.provideTalentsJsonParser. That method needs
 * no arguments, so the factory stores only the module.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.parsers.TalentsJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTalentsJsonParserFactory implements Factory<TalentsJsonParser> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTalentsJsonParserFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on each call, and a null parser raises a NullPointerException with the
   * message below.
   */
  @Override
  public TalentsJsonParser get() {
    return Preconditions.checkNotNull(
        module.provideTalentsJsonParser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideTalentsJsonParserFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTalentsJsonParserFactory(module);
  }
}
