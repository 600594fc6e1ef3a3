/*
 * Fills a hero list item holder's avatar and name fields from its view and clears them on unbind.
 */
package com.ralrilor.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class BaseHeroSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseHeroSelectionAdapter.ViewHolder target;

  public BaseHeroSelectionAdapter$ViewHolder_ViewBinding(BaseHeroSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mHeroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'mHeroAvatar'", ImageView.class);
    // The name view is optional: the lookup yields null when the layout lacks it, matching the
    // @Nullable field.
    target.mHeroName = Utils.findOptionalViewAsType(source, R.id.hero_name, "field 'mHeroName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseHeroSelectionAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroAvatar = null;
    target.mHeroName = null;
  }
}
