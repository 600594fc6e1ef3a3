/*
 * Supplies a UserStorage that ApplicationModule.provideUserStorage builds from a
 * UserKnowledgeEngine. The engine provider is stored at construction and asked only when get runs,
 * so building this factory does not build the engine or the HeroKnowledgeController beneath it.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.auth.UserStorage;
import com.ralrilor.android.core.UserKnowledgeEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserStorageFactory implements Factory<UserStorage> {
  private final ApplicationModule module;

  private final Provider<UserKnowledgeEngine> userKnowledgeEngineProvider;

  public ApplicationModule_ProvideUserStorageFactory(
      ApplicationModule module,
      Provider<UserKnowledgeEngine> userKnowledgeEngineProvider) {
    this.module = module;
    this.userKnowledgeEngineProvider = userKnowledgeEngineProvider;
  }

  /**
   * Each call fetches an engine and runs the module method again. A null storage becomes a
   * NullPointerException with the message below.
   */
  @Override
  public UserStorage get() {
    return Preconditions.checkNotNull(
        module.provideUserStorage(userKnowledgeEngineProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static ApplicationModule_ProvideUserStorageFactory create(
      ApplicationModule module,
      Provider<UserKnowledgeEngine> userKnowledgeEngineProvider) {
    return new ApplicationModule_ProvideUserStorageFactory(
        module,
        userKnowledgeEngineProvider);
  }
}
