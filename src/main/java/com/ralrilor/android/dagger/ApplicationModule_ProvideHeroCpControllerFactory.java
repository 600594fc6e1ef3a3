/*
 * Supplies a HeroCpController by handing the HeroCpJsonParser from its provider to
 * ApplicationModule.provideHeroCpController. Only the module and the provider are stored at
 * construction, so the parser is obtained afresh each time get runs.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.parsers.HeroCpJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHeroCpControllerFactory implements Factory<HeroCpController> {
  private final ApplicationModule module;

  private final Provider<HeroCpJsonParser> heroCpJsonParserProvider;

  public ApplicationModule_ProvideHeroCpControllerFactory(
      ApplicationModule module,
      Provider<HeroCpJsonParser> heroCpJsonParserProvider) {
    this.module = module;
    this.heroCpJsonParserProvider = heroCpJsonParserProvider;
  }

  /**
   * An exception from the parser provider stops the call before the module method runs. A null
   * controller from the module raises a NullPointerException with the message below.
   */
  @Override
  public HeroCpController get() {
    return Preconditions.checkNotNull(
        module.provideHeroCpController(heroCpJsonParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideHeroCpControllerFactory create(
      ApplicationModule module,
      Provider<HeroCpJsonParser> heroCpJsonParserProvider) {
    return new ApplicationModule_ProvideHeroCpControllerFactory(
        module,
        heroCpJsonParserProvider);
  }
}
