/*
 * Binds the items grid from the source view into ItemsFragment on top of the toolbar bindings set
 * up by the parent constructor, and clears it again on unbind.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class ItemsFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  private ItemsFragment target;

  @UiThread
  public ItemsFragment_ViewBinding(ItemsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if items_grid is missing from source or is not a GridView.
    target.mItemsGrid = Utils.findRequiredViewAsType(source, R.id.items_grid, "field 'mItemsGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    ItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemsGrid = null;

    // The parent's bindings are released only after this class's field is cleared. A repeated call
    // throws above and never reaches the parent.
    super.unbind();
  }
}
