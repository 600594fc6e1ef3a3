/*
 * Supplies a HeroJsonParser by calling ApplicationModule.provideHeroJsonParser with an
 * AbilityJsonParser and a TalentsJsonParser taken from the two stored providers. Both providers
 * are stored untouched at construction and are asked for values only when get runs. The
 * HeroJsonParser produced here is what the HeroController factory passes on to its own module
 * method.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.parsers.AbilityJsonParser;
import com.ralrilor.android.parsers.HeroJsonParser;
import com.ralrilor.android.parsers.TalentsJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHeroJsonParserFactory implements Factory<HeroJsonParser> {
  private final ApplicationModule module;

  private final Provider<AbilityJsonParser> abilityJsonParserProvider;

  private final Provider<TalentsJsonParser> talentsJsonParserProvider;

  public ApplicationModule_ProvideHeroJsonParserFactory(
      ApplicationModule module,
      Provider<AbilityJsonParser> abilityJsonParserProvider,
      Provider<TalentsJsonParser> talentsJsonParserProvider) {
    this.module = module;
    this.abilityJsonParserProvider = abilityJsonParserProvider;
    this.talentsJsonParserProvider = talentsJsonParserProvider;
  }

  /**
   * Because arguments are evaluated left to right, the ability parser is requested before the
   * talents parser. If either provider throws, the module method is never reached. A null parser
   * from the module becomes a NullPointerException with the message below.
   */
  @Override
  public HeroJsonParser get() {
    return Preconditions.checkNotNull(
        module.provideHeroJsonParser(
            abilityJsonParserProvider.get(),
            talentsJsonParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does, taking the ability provider before the
   * talents provider.
   */
  public static ApplicationModule_ProvideHeroJsonParserFactory create(
      ApplicationModule module,
      Provider<AbilityJsonParser> abilityJsonParserProvider,
      Provider<TalentsJsonParser> talentsJsonParserProvider) {
    return new ApplicationModule_ProvideHeroJsonParserFactory(
        module,
        abilityJsonParserProvider,
        talentsJsonParserProvider);
  }
}
