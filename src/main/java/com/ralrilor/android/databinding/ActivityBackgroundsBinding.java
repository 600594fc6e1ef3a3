/*
 * Gives the backgrounds screen typed fields for its five views: a preview image, two apply
 * buttons, the grid list and the toolbar. Screen code reads these fields instead of calling
 * findViewById, and the subclass supplies the views.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public abstract class ActivityBackgroundsBinding extends ViewDataBinding {
  public final ImageView backgroundPreview;
  /**
   * Both apply buttons are typed as plain View, so code that needs a more specific widget type
   * must cast.
   */
  public final View fabApplyBackground;
  public final View fabApplyWallpaper;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  protected ActivityBackgroundsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ImageView backgroundPreview,
      View fabApplyBackground,
      View fabApplyWallpaper,
      RecyclerView recyclerView,
      Toolbar toolbar) {
    // The subclass passes the local field count, which is 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPreview = backgroundPreview;
    this.fabApplyBackground = fabApplyBackground;
    this.fabApplyWallpaper = fabApplyWallpaper;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
