/*
 * Builds the app selection binding by looking up all fourteen views by id under the root, with no
 * observed fields.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import com.ralrilor.android.lite.R;

public class FragmentAppSelectionBindingImpl extends FragmentAppSelectionBinding {
  public FragmentAppSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The argument order must match the base constructor exactly. The View-typed ids are
    // interchangeable to the compiler, so a misordered pair binds the wrong view silently, and an
    // id missing from the layout leaves its field null.
    super(bindingComponent, root, 0,
        (View) root.findViewById(R.id.background_open_counters),
        (View) root.findViewById(R.id.background_open_heroes),
        (View) root.findViewById(R.id.background_open_items),
        (View) root.findViewById(R.id.background_open_total),
        (ImageView) root.findViewById(R.id.button_hide_titles),
        (View) root.findViewById(R.id.button_open_about),
        (ImageView) root.findViewById(R.id.button_open_backgrounds),
        (View) root.findViewById(R.id.button_open_counters),
        (View) root.findViewById(R.id.button_open_heroes),
        (View) root.findViewById(R.id.button_open_items),
        (View) root.findViewById(R.id.button_open_settings),
        (View) root.findViewById(R.id.button_open_total),
        (ImageView) root.findViewById(R.id.main_background),
        (View) root.findViewById(R.id.titles_and_borders_layout));
  }
}
