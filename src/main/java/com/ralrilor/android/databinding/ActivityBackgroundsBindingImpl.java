/*
 * Fills the backgrounds binding by finding each view under the root by id, and declares no
 * observed fields.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import com.ralrilor.android.lite.R;

public class ActivityBackgroundsBindingImpl extends ActivityBackgroundsBinding {
  public ActivityBackgroundsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // findViewById returns null for an id the inflated layout lacks, so the matching field would
    // be null with no error raised.
    super(bindingComponent, root, 0,
        (ImageView) root.findViewById(R.id.background_preview),
        (View) root.findViewById(R.id.fab_apply_background),
        (View) root.findViewById(R.id.fab_apply_wallpaper),
        (RecyclerView) root.findViewById(R.id.recycler_view),
        (Toolbar) root.findViewById(R.id.toolbar));
  }
}
