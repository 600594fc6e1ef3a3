/*
 * Assigns the media player manager field of a BaseDialog, which it can reach because both classes
 * share a package.
 */
package com.ralrilor.android.fragments.dialogs;

import com.ralrilor.android.utils.MediaPlayerManager;

public final class BaseDialog_MembersInjector {
  public static void injectMMediaPlayerManager(
      BaseDialog instance, MediaPlayerManager mMediaPlayerManager) {
    instance.mMediaPlayerManager = mMediaPlayerManager;
  }
}
