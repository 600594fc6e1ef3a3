/*
 * Attaches items_grid to mItemsGrid after the parent binding has run, and clears that field before
 * the parent unbinds. Each binding can be cleared only once; calling unbind a second time throws
 * an IllegalStateException.
 */
package com.ralrilor.android.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class HeroBuildEditFragment_ViewBinding extends BaseHeroBuildFragment_ViewBinding {
  private HeroBuildEditFragment target;

  public HeroBuildEditFragment_ViewBinding(HeroBuildEditFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mItemsGrid = Utils.findRequiredViewAsType(source, R.id.items_grid, "field 'mItemsGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    HeroBuildEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemsGrid = null;

    super.unbind();
  }
}
