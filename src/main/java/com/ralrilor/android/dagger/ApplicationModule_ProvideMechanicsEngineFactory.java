/*
 * Supplies a MechanicsEngine that ApplicationModule.provideMechanicsEngine builds from a
 * HeroController and an ItemController. Both controllers come from providers that are stored at
 * construction and asked only when get runs, so building this factory builds neither controller.
 * Each get call fetches both controllers and runs the module method again.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.core.MechanicsEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMechanicsEngineFactory implements Factory<MechanicsEngine> {
  private final ApplicationModule module;

  private final Provider<HeroController> heroControllerProvider;

  private final Provider<ItemController> itemControllerProvider;

  public ApplicationModule_ProvideMechanicsEngineFactory(
      ApplicationModule module,
      Provider<HeroController> heroControllerProvider,
      Provider<ItemController> itemControllerProvider) {
    this.module = module;
    this.heroControllerProvider = heroControllerProvider;
    this.itemControllerProvider = itemControllerProvider;
  }

  /**
   * The hero controller is requested before the item controller, because arguments are evaluated
   * left to right. An exception from either provider stops the call before the engine is built,
   * and a null engine becomes a NullPointerException with the message below.
   */
  @Override
  public MechanicsEngine get() {
    return Preconditions.checkNotNull(
        module.provideMechanicsEngine(
            heroControllerProvider.get(),
            itemControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does, taking the hero provider before the item
   * provider.
   */
  public static ApplicationModule_ProvideMechanicsEngineFactory create(
      ApplicationModule module,
      Provider<HeroController> heroControllerProvider,
      Provider<ItemController> itemControllerProvider) {
    return new ApplicationModule_ProvideMechanicsEngineFactory(
        module,
        heroControllerProvider,
        itemControllerProvider);
  }
}
