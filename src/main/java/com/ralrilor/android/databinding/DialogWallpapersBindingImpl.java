/*
 * Finds the wallpapers container by id under the root and passes it to the base binding.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.ralrilor.android.lite.R;

public class DialogWallpapersBindingImpl extends DialogWallpapersBinding {
  public DialogWallpapersBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (View) root.findViewById(R.id.open_wallpapers_container));
  }
}
