/*
 * Supplies a MediaPlayerManager from ApplicationModule.provideMediaPlayerManager. Callers can use
 * either a factory instance through get or the static proxy method, which needs no factory at all.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.utils.MediaPlayerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMediaPlayerManagerFactory implements Factory<MediaPlayerManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMediaPlayerManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Runs the module method on every call, and a null manager raises a NullPointerException with
   * the message below.
   */
  @Override
  public MediaPlayerManager get() {
    return Preconditions.checkNotNull(
        module.provideMediaPlayerManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideMediaPlayerManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMediaPlayerManagerFactory(module);
  }

  /**
   * Does the same work as get for whichever module is passed in, with the same null check and
   * message, so a caller can obtain a manager without holding a factory.
   */
  public static MediaPlayerManager proxyProvideMediaPlayerManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMediaPlayerManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
