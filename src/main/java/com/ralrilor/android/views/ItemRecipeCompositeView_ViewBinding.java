/*
 * Fills the six child fields of the recipe view by id from the inflated layout, and clears them
 * again on unbind.
 */
package com.ralrilor.android.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class ItemRecipeCompositeView_ViewBinding implements Unbinder {
  private ItemRecipeCompositeView target;

  public ItemRecipeCompositeView_ViewBinding(ItemRecipeCompositeView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, and names the field
    // in the message. A broken layout therefore shows up at bind time rather than later.
    target.mItemComponents = Utils.findRequiredViewAsType(source, R.id.item_components, "field 'mItemComponents'", LinearLayout.class);
    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItemImage'", ImageView.class);
    target.mItemPart = Utils.findRequiredViewAsType(source, R.id.item_part, "field 'mItemPart'", LinearLayout.class);
    target.mComponentsConnector = Utils.findRequiredViewAsType(source, R.id.components_connector, "field 'mComponentsConnector'", ImageView.class);
    target.mPartConnector = Utils.findRequiredViewAsType(source, R.id.part_connector, "field 'mPartConnector'", ImageView.class);
    target.mRecipeCost = Utils.findRequiredViewAsType(source, R.id.recipe_cost, "field 'mRecipeCost'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemRecipeCompositeView target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemComponents = null;
    target.mItemImage = null;
    target.mItemPart = null;
    target.mComponentsConnector = null;
    target.mPartConnector = null;
    target.mRecipeCost = null;
  }
}
