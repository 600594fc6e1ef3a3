/*
 * Holds the loading screen's single view, the TextView that shows the loading notification text.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentLoadingBinding extends ViewDataBinding {
  public final TextView loadingNotification;

  protected FragmentLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView loadingNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingNotification = loadingNotification;
  }
}
