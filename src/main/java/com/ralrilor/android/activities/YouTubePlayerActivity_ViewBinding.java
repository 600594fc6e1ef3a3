/*
 * Fills YouTubePlayerActivity's player view and preview container from a view tree and clears them
 * again on unbind.
 */
package com.ralrilor.android.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubePlayerActivity_ViewBinding implements Unbinder {
  private YouTubePlayerActivity target;

  public YouTubePlayerActivity_ViewBinding(YouTubePlayerActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type fails here, naming the
    // field in the error.
    target.mYouTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'mYouTubePlayerView'", YouTubePlayerView.class);
    target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.preview_container, "field 'mPreviewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YouTubePlayerActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYouTubePlayerView = null;
    target.mPreviewContainer = null;
  }
}
