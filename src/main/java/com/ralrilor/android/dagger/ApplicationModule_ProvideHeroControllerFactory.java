/*
 * Supplies a HeroController by passing the HeroJsonParser from its provider into
 * ApplicationModule.provideHeroController. The parser, and any parsers it needs in turn, is
 * requested only when get is called and never at construction.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.parsers.HeroJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHeroControllerFactory implements Factory<HeroController> {
  private final ApplicationModule module;

  private final Provider<HeroJsonParser> heroJsonParserProvider;

  public ApplicationModule_ProvideHeroControllerFactory(
      ApplicationModule module,
      Provider<HeroJsonParser> heroJsonParserProvider) {
    this.module = module;
    this.heroJsonParserProvider = heroJsonParserProvider;
  }

  /**
   * Each call asks the provider for a parser and runs the module method again. A null controller
   * becomes a NullPointerException with the message below.
   */
  @Override
  public HeroController get() {
    return Preconditions.checkNotNull(
        module.provideHeroController(heroJsonParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideHeroControllerFactory create(
      ApplicationModule module,
      Provider<HeroJsonParser> heroJsonParserProvider) {
    return new ApplicationModule_ProvideHeroControllerFactory(
        module,
        heroJsonParserProvider);
  }
}
