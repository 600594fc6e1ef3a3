/*
 * Connects a build-list row holder to the views of its inflated layout and disconnects them later.
 * The constructor looks up each of the seven views by id with findRequiredViewAsType, which
 * throws, naming the field, if an id is missing or the view has another type. unbind nulls the
 * same fields and works only once per binding.
 */
package com.ralrilor.android.adapters;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class BuildsListHeroBuildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuildsListHeroBuildAdapter.ViewHolder target;

  public BuildsListHeroBuildAdapter$ViewHolder_ViewBinding(BuildsListHeroBuildAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.heroBuildName = Utils.findRequiredViewAsType(view, R.id.hero_build_name, "field 'heroBuildName'", TextView.class);
    target.heroAvatar = Utils.findRequiredViewAsType(view, R.id.hero_avatar, "field 'heroAvatar'", ImageView.class);
    target.heroLevel = Utils.findRequiredViewAsType(view, R.id.hero_level, "field 'heroLevel'", TextView.class);
    target.itemsGrid = Utils.findRequiredViewAsType(view, R.id.selected_items_grid, "field 'itemsGrid'", GridLayout.class);
    target.totalCost = Utils.findRequiredViewAsType(view, R.id.total_cost_label, "field 'totalCost'", TextView.class);
    target.buttonFavorite = Utils.findRequiredViewAsType(view, R.id.button_favorite, "field 'buttonFavorite'", ImageButton.class);
    target.buttonActions = Utils.findRequiredViewAsType(view, R.id.button_actions, "field 'buttonActions'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BuildsListHeroBuildAdapter.ViewHolder target = this.target;
    // The holder is kept in a local before the reference is cleared, so its fields can still be
    // nulled. A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heroBuildName = null;
    target.heroAvatar = null;
    target.heroLevel = null;
    target.itemsGrid = null;
    target.totalCost = null;
    target.buttonFavorite = null;
    target.buttonActions = null;
  }
}
