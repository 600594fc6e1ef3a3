/*
 * Assigns the item controller into an ItemsFragment's package-visible field during dependency
 * injection.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.controllers.ItemController;

public final class ItemsFragment_MembersInjector {
  public static void injectMItemController(ItemsFragment instance, ItemController mItemController) {
    instance.mItemController = mItemController;
  }
}
