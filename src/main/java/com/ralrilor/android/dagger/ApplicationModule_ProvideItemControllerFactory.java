/*
 * Supplies an ItemController by passing the ItemJsonParser from its provider into
 * ApplicationModule.provideItemController. Construction stores only the module and the provider,
 * so no parser exists until get is called.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.parsers.ItemJsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideItemControllerFactory implements Factory<ItemController> {
  private final ApplicationModule module;

  private final Provider<ItemJsonParser> itemJsonParserProvider;

  public ApplicationModule_ProvideItemControllerFactory(
      ApplicationModule module,
      Provider<ItemJsonParser> itemJsonParserProvider) {
    this.module = module;
    this.itemJsonParserProvider = itemJsonParserProvider;
  }

  /**
   * Each call requests a parser and runs the module method again. A null controller becomes a
   * NullPointerException with the message below.
   */
  @Override
  public ItemController get() {
    return Preconditions.checkNotNull(
        module.provideItemController(itemJsonParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideItemControllerFactory create(
      ApplicationModule module,
      Provider<ItemJsonParser> itemJsonParserProvider) {
    return new ApplicationModule_ProvideItemControllerFactory(
        module,
        itemJsonParserProvider);
  }
}
