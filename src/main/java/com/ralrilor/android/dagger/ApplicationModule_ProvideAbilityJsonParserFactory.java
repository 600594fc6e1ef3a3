/*
 * Wraps ApplicationModule.provideAbilityJsonParser in a Factory so the component can request an
 * AbilityJsonParser when needed.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.parsers.AbilityJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAbilityJsonParserFactory implements Factory<AbilityJsonParser> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAbilityJsonParserFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get, so each call builds a new parser, and nothing is cached here. A
   * null from the module becomes a NullPointerException carrying the message shown.
   */
  @Override
  public AbilityJsonParser get() {
    return Preconditions.checkNotNull(module.provideAbilityJsonParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAbilityJsonParserFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAbilityJsonParserFactory(module);
  }
}
