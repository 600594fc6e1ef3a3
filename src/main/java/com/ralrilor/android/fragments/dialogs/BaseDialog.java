/*
 * Serves as the base for the tooltip dialogs. It inflates a layout, binds the views into the
 * subclass's fields and wraps the result in a ScrollView, then undoes the binding when the view is
 * destroyed. It also stops and releases an injected media player manager whenever the dialog
 * pauses, stops, saves state or is destroyed.
 */
package com.ralrilor.android.fragments.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.utils.MediaPlayerManager;

import javax.inject.Inject;

public abstract class BaseDialog extends DialogFragment {

  @Inject MediaPlayerManager mMediaPlayerManager;

  protected Unbinder mUnbinder;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity must be a BaseActivity, or the cast in getBaseActivity fails here.
    inject(getBaseActivity().getApplicationComponent());
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The unbinder is null when createContentView was never called.
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  public View createContentView(int layoutResId) {
    View view = LayoutInflater.from(getActivity()).inflate(layoutResId, null);
    mUnbinder = ButterKnife.bind(this, view);
    return wrapInScrollView(view);
  }

  /**
   * This does nothing here, so the media player manager stays null unless a subclass overrides it
   * to inject one; the release helper checks for that null.
   */
  void inject(ApplicationComponent component) {

  }

  @Override public void onDestroy() {
    super.onDestroy();
    releaseMediaPlayerManager();
  }

  @Override public void onPause() {
    super.onPause();
    releaseMediaPlayerManager();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    releaseMediaPlayerManager();
  }

  @Override public void onStop() {
    super.onStop();
    releaseMediaPlayerManager();
  }

  private void releaseMediaPlayerManager() {
    if (mMediaPlayerManager != null) {
      mMediaPlayerManager.completeStopAndRelease();
    }
  }

  BaseActivity getBaseActivity() {
    return (BaseActivity) getActivity();
  }

  private View wrapInScrollView(View view) {
    ScrollView scrollView = new ScrollView(view.getContext());
    scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                          ViewGroup.LayoutParams.MATCH_PARENT));
    scrollView.addView(view);
    return scrollView;
  }
}
