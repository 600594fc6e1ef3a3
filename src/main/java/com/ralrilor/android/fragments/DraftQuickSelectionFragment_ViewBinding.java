/*
 * Binds DraftQuickSelectionFragment's single RecyclerView to the view with id recycler_view,
 * failing if the layout lacks it. unbind clears that field once and throws on a second call.
 */
package com.ralrilor.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class DraftQuickSelectionFragment_ViewBinding implements Unbinder {
  private DraftQuickSelectionFragment target;

  public DraftQuickSelectionFragment_ViewBinding(DraftQuickSelectionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DraftQuickSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is reset, so any later unbind sees null and throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
