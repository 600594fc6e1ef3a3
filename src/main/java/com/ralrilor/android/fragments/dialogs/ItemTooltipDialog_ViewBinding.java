/*
 * Connects an ItemTooltipDialog to its inflated layout by finding each of its ten tooltip views by
 * id and assigning them into the dialog's matching fields, which onCreateDialog then fills. unbind
 * runs once: it nulls target first and then every view field, so the dialog no longer holds the
 * view tree. A second call throws IllegalStateException.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.views.ItemRecipeCompositeView;

public class ItemTooltipDialog_ViewBinding implements Unbinder {
  private ItemTooltipDialog target;

  @UiThread
  public ItemTooltipDialog_ViewBinding(ItemTooltipDialog target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // the layout or the view has a different class.
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mItemIcon'", ImageView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
    target.mItemCost = Utils.findRequiredViewAsType(source, R.id.item_cost, "field 'mItemCost'", TextView.class);
    target.mItemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mItemDescription'", TextView.class);
    target.mItemNotes = Utils.findRequiredViewAsType(source, R.id.item_notes, "field 'mItemNotes'", TextView.class);
    target.mItemEffects = Utils.findRequiredViewAsType(source, R.id.item_effects, "field 'mItemEffects'", TextView.class);
    target.mItemCooldown = Utils.findRequiredViewAsType(source, R.id.item_cooldown, "field 'mItemCooldown'", TextView.class);
    target.mItemManaCost = Utils.findRequiredViewAsType(source, R.id.item_mana_cost, "field 'mItemManaCost'", TextView.class);
    target.mItemLore = Utils.findRequiredViewAsType(source, R.id.item_lore, "field 'mItemLore'", TextView.class);
    // The recipe is a custom ItemRecipeCompositeView, so the layout must use that class at this id
    // for the typed lookup to succeed.
    target.mItemRecipe = Utils.findRequiredViewAsType(source, R.id.item_recipe, "field 'mItemRecipe'", ItemRecipeCompositeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTooltipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIcon = null;
    target.mItemName = null;
    target.mItemCost = null;
    target.mItemDescription = null;
    target.mItemNotes = null;
    target.mItemEffects = null;
    target.mItemCooldown = null;
    target.mItemManaCost = null;
    target.mItemLore = null;
    target.mItemRecipe = null;
  }
}
