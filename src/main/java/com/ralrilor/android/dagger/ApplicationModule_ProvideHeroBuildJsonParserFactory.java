/*
 * Supplies a HeroBuildJsonParser directly from ApplicationModule.provideHeroBuildJsonParser. That
 * method takes no arguments, so this factory holds only the module.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.parsers.HeroBuildJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHeroBuildJsonParserFactory implements Factory<HeroBuildJsonParser> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHeroBuildJsonParserFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on every call and throws a NullPointerException with the message below
   * if it returns null.
   */
  @Override
  public HeroBuildJsonParser get() {
    return Preconditions.checkNotNull(
        module.provideHeroBuildJsonParser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideHeroBuildJsonParserFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHeroBuildJsonParserFactory(module);
  }
}
