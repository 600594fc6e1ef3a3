/*
 * Finds the loading notification TextView by id under the root and hands it to the base binding.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.ralrilor.android.lite.R;

public class FragmentLoadingBindingImpl extends FragmentLoadingBinding {
  public FragmentLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.loading_notification));
  }
}
