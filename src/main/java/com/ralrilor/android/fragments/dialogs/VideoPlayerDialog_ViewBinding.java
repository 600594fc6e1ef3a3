/*
 * Binds VideoPlayerDialog's view fields to views in its inflated layout by id and routes clicks on
 * the full-screen view to startFullScreenPlayer. The constructor does all lookups at once, and
 * unbind later clears every field and listener. Each lookup is required, so a layout lacking one
 * of these ids fails at construction with a message naming the field or method.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class VideoPlayerDialog_ViewBinding implements Unbinder {
  private VideoPlayerDialog target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View fullScreenView;

  public VideoPlayerDialog_ViewBinding(final VideoPlayerDialog target, View source) {
    this.target = target;

    target.mHeroNameView = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mHeroNameView'", TextView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.preview_container, "field 'mPreviewContainer'", FrameLayout.class);
    target.mCloseDialogButton = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseDialogButton'", Button.class);
    target.mMuteButton = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mMuteButton'", ToggleButton.class);
    target.mOpenYouTube = Utils.findRequiredViewAsType(source, R.id.open_youtube, "field 'mOpenYouTube'", TextView.class);
    fullScreenView = Utils.findRequiredView(source, R.id.full_screen, "method 'startFullScreenPlayer'");
    // The debouncing listener drops repeated clicks arriving in quick succession, so one tap
    // starts one activity.
    fullScreenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFullScreenPlayer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerDialog target = this.target;
    // unbind works exactly once: it nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroNameView = null;
    target.mFragmentContainer = null;
    target.mPreviewContainer = null;
    target.mCloseDialogButton = null;
    target.mMuteButton = null;
    target.mOpenYouTube = null;

    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
