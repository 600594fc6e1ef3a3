/*
 * Creates the grid cell binding by looking up its three views by id under the given root, with no
 * observed fields.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import com.ralrilor.android.lite.R;

public class BackgroundGridItemBindingImpl extends BackgroundGridItemBinding {
  public BackgroundGridItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (View) root.findViewById(R.id.background_item_layout),
        (View) root.findViewById(R.id.background_item_question_mark),
        (ImageView) root.findViewById(R.id.background_item_thumbnail));
  }
}
