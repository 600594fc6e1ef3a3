/*
 * Binds the three ViewHolder fields of an item-build row to their views by id, and clears them on
 * unbind. findRequiredViewAsType is used, so a view that is missing or of the wrong type fails at
 * bind time rather than later.
 */
package com.ralrilor.android.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class HeroBuildListItemBuildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeroBuildListItemBuildAdapter.ViewHolder target;

  public HeroBuildListItemBuildAdapter$ViewHolder_ViewBinding(
      HeroBuildListItemBuildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemBuildName = Utils.findRequiredViewAsType(source, R.id.item_build_name, "field 'itemBuildName'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.selected_items_grid, "field 'items'", LinearLayout.class);
    target.totalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'totalCost'", TextView.class);
  }

  @Override
  public void unbind() {
    HeroBuildListItemBuildAdapter.ViewHolder target = this.target;
    // unbind works only once; the target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBuildName = null;
    target.items = null;
    target.totalCost = null;
  }
}
