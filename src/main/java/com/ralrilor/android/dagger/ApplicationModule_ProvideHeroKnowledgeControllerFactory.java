/*
 * Supplies a HeroKnowledgeController from ApplicationModule.provideHeroKnowledgeController. That
 * method takes no arguments, so this factory needs only the module.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.controllers.HeroKnowledgeController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHeroKnowledgeControllerFactory implements Factory<HeroKnowledgeController> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHeroKnowledgeControllerFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on every call, and a null controller raises a NullPointerException with
   * the message below.
   */
  @Override
  public HeroKnowledgeController get() {
    return Preconditions.checkNotNull(
        module.provideHeroKnowledgeController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideHeroKnowledgeControllerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHeroKnowledgeControllerFactory(module);
  }
}
