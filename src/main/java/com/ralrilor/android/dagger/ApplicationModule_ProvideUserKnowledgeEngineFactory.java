/*
 * Supplies a UserKnowledgeEngine that ApplicationModule.provideUserKnowledgeEngine builds from a
 * HeroKnowledgeController. The controller provider is stored at construction and asked only when
 * get runs. The engine made here is in turn the input that the UserStorage factory passes to its
 * own module method.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.core.UserKnowledgeEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserKnowledgeEngineFactory implements Factory<UserKnowledgeEngine> {
  private final ApplicationModule module;

  private final Provider<HeroKnowledgeController> heroKnowledgeControllerProvider;

  public ApplicationModule_ProvideUserKnowledgeEngineFactory(
      ApplicationModule module,
      Provider<HeroKnowledgeController> heroKnowledgeControllerProvider) {
    this.module = module;
    this.heroKnowledgeControllerProvider = heroKnowledgeControllerProvider;
  }

  /**
   * Each call fetches a controller and runs the module method again. A failing provider stops the
   * call before the engine is built, and a null engine becomes a NullPointerException with the
   * message below.
   */
  @Override
  public UserKnowledgeEngine get() {
    return Preconditions.checkNotNull(
        module.provideUserKnowledgeEngine(heroKnowledgeControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideUserKnowledgeEngineFactory create(
      ApplicationModule module,
      Provider<HeroKnowledgeController> heroKnowledgeControllerProvider) {
    return new ApplicationModule_ProvideUserKnowledgeEngineFactory(
        module,
        heroKnowledgeControllerProvider);
  }
}
