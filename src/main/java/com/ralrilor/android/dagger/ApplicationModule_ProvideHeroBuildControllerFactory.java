/*
 * Supplies a HeroBuildController by passing the HeroBuildJsonParser from its provider to
 * ApplicationModule.provideHeroBuildController. Construction only stores the module and the
 * provider, so the parser is fetched when get runs and not when the factory is built.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.parsers.HeroBuildJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHeroBuildControllerFactory implements Factory<HeroBuildController> {
  private final ApplicationModule module;

  private final Provider<HeroBuildJsonParser> heroBuildJsonParserProvider;

  public ApplicationModule_ProvideHeroBuildControllerFactory(
      ApplicationModule module,
      Provider<HeroBuildJsonParser> heroBuildJsonParserProvider) {
    this.module = module;
    this.heroBuildJsonParserProvider = heroBuildJsonParserProvider;
  }

  /**
   * Each call requests a parser and runs the module method again. A null controller raises a
   * NullPointerException with the message below instead of being returned.
   */
  @Override
  public HeroBuildController get() {
    return Preconditions.checkNotNull(
        module.provideHeroBuildController(heroBuildJsonParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideHeroBuildControllerFactory create(
      ApplicationModule module,
      Provider<HeroBuildJsonParser> heroBuildJsonParserProvider) {
    return new ApplicationModule_ProvideHeroBuildControllerFactory(
        module,
        heroBuildJsonParserProvider);
  }
}
