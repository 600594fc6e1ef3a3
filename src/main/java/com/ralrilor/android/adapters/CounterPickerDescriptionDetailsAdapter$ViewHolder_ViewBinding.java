/*
 * Connects the hero detail card's view holder to its layout. The constructor looks up the avatar,
 * name, build button, skills container and talents icon by id in the inflated row and stores them
 * in the holder. unbind nulls them again so the holder stops referencing those views. A binding
 * object serves one holder and can be unbound only once.
 */
package com.ralrilor.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class CounterPickerDescriptionDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CounterPickerDescriptionDetailsAdapter.ViewHolder target;

  @UiThread
  public CounterPickerDescriptionDetailsAdapter$ViewHolder_ViewBinding(
      CounterPickerDescriptionDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row or the view has another type, and the
    // message names the field.
    target.mHeroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'mHeroAvatar'", ImageView.class);
    target.mHeroName = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mHeroName'", TextView.class);
    target.mBuilDotaForwardButton = Utils.findRequiredViewAsType(source, R.id.buildota_forward, "field 'mBuilDotaForwardButton'", ImageButton.class);
    target.mHeroSkillsContainer = Utils.findRequiredViewAsType(source, R.id.hero_skills_container, "field 'mHeroSkillsContainer'", LinearLayout.class);
    target.mHeroTalents = Utils.findRequiredViewAsType(source, R.id.hero_talents, "field 'mHeroTalents'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounterPickerDescriptionDetailsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroAvatar = null;
    target.mHeroName = null;
    target.mBuilDotaForwardButton = null;
    target.mHeroSkillsContainer = null;
    target.mHeroTalents = null;
  }
}
