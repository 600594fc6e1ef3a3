/*
 * Binds the item build name EditText of an ItemBuildNameDialog's layout into its mItemBuildName
 * field, and unbind clears it; unbind throws if the bindings were already cleared.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class ItemBuildNameDialog_ViewBinding implements Unbinder {
  private ItemBuildNameDialog target;

  @UiThread
  public ItemBuildNameDialog_ViewBinding(ItemBuildNameDialog target, View source) {
    this.target = target;

    // The lookup fails, naming this field, if the layout lacks the view or the view is not an
    // EditText.
    target.mItemBuildName = Utils.findRequiredViewAsType(source, R.id.item_build_name, "field 'mItemBuildName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBuildNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemBuildName = null;
  }
}
