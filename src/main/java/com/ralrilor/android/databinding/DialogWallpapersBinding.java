/*
 * Holds a single view, the container in the wallpapers dialog that opens the wallpapers.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DialogWallpapersBinding extends ViewDataBinding {
  public final View openWallpapersContainer;

  protected DialogWallpapersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      View openWallpapersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openWallpapersContainer = openWallpapersContainer;
  }
}
