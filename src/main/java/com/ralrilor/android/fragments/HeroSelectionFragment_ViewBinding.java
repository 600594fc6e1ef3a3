/*
 * Binds HeroSelectionFragment's recycler view: the constructor finds the view by id in the given
 * root and assigns it, failing if it is missing or of another type, and unbind clears the
 * reference so the fragment stops holding the view.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class HeroSelectionFragment_ViewBinding implements Unbinder {
  private HeroSelectionFragment target;

  @UiThread
  public HeroSelectionFragment_ViewBinding(HeroSelectionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeroSelectionFragment target = this.target;
    // Bindings can be cleared once; a second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
