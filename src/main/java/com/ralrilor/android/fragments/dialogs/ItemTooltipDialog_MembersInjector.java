/*
 * Assigns the given ItemController into an ItemTooltipDialog's mItemController field, the
 * dependency the dialog uses to look up items.
 */
package com.ralrilor.android.fragments.dialogs;

import com.ralrilor.android.controllers.ItemController;

public final class ItemTooltipDialog_MembersInjector {
  public static void injectMItemController(ItemTooltipDialog instance,
      ItemController mItemController) {
    instance.mItemController = mItemController;
  }
}
