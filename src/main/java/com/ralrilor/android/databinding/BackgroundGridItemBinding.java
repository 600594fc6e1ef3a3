/*
 * Typed views for one cell of the backgrounds grid: the cell's layout, a question-mark overlay and
 * the thumbnail image. It also has a static inflate helper, so an adapter can inflate the cell and
 * get its binding in one call.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.ralrilor.android.lite.R;

public abstract class BackgroundGridItemBinding extends ViewDataBinding {
  public final View backgroundItemLayout;
  public final View backgroundItemQuestionMark;
  public final ImageView backgroundItemThumbnail;

  protected BackgroundGridItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      View backgroundItemLayout,
      View backgroundItemQuestionMark,
      ImageView backgroundItemThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundItemLayout = backgroundItemLayout;
    this.backgroundItemQuestionMark = backgroundItemQuestionMark;
    this.backgroundItemThumbnail = backgroundItemThumbnail;
  }

  /**
   * DataBindingUtil inflates background_grid_item and returns the binding for it. With
   * attachToRoot false, the view is not added to root, but root still supplies its layout params.
   */
  public static BackgroundGridItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.background_grid_item, root, attachToRoot);
  }
}
