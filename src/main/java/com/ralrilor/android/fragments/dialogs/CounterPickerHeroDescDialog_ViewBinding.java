/*
 * Connects each view field of CounterPickerHeroDescDialog to the view with the matching id under
 * the given root, and clears those fields again on unbind. The constructor needs every listed view
 * to exist with the expected type, else the lookup fails with an exception naming the field.
 * unbind may be called only once per binding; a second call throws. Both methods touch the same
 * thirteen fields, so a field added to the dialog with a binding annotation must appear in both.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.views.ViewPagerNoAutofill;

public class CounterPickerHeroDescDialog_ViewBinding implements Unbinder {
  private CounterPickerHeroDescDialog target;

  @UiThread
  public CounterPickerHeroDescDialog_ViewBinding(CounterPickerHeroDescDialog target, View source) {
    // The target is kept only so unbind can reach the same instance.
    this.target = target;

    // Each lookup searches the source view's hierarchy by id and casts to the declared type.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPagerNoAutofill.class);
    target.mHeroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'mHeroAvatar'", ImageView.class);
    target.mHeroName = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mHeroName'", TextView.class);
    target.mAddRadiantButton = Utils.findRequiredViewAsType(source, R.id.add_radiant, "field 'mAddRadiantButton'", ImageView.class);
    target.mAddDireButton = Utils.findRequiredViewAsType(source, R.id.add_dire, "field 'mAddDireButton'", ImageView.class);
    target.mAddRadiantSmallButton = Utils.findRequiredViewAsType(source, R.id.add_radiant_small, "field 'mAddRadiantSmallButton'", ImageView.class);
    target.mAddDireSmallButton = Utils.findRequiredViewAsType(source, R.id.add_dire_small, "field 'mAddDireSmallButton'", ImageView.class);
    target.mRemoveButton = Utils.findRequiredViewAsType(source, R.id.remove_hero, "field 'mRemoveButton'", ImageView.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseButton'", Button.class);
    target.mBuildotaForwardButton = Utils.findRequiredViewAsType(source, R.id.buildota_forward, "field 'mBuildotaForwardButton'", ImageButton.class);
    target.mHeroSkillsContainer = Utils.findRequiredViewAsType(source, R.id.hero_skills_container, "field 'mHeroSkillsContainer'", LinearLayout.class);
    target.mHeroTalents = Utils.findRequiredViewAsType(source, R.id.hero_talents, "field 'mHeroTalents'", ImageView.class);
  }

  @Override
  public void unbind() {
    CounterPickerHeroDescDialog target = this.target;
    // A cleared target marks the binding as already unbound, so repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so this binding no longer holds the
    // dialog.
    this.target = null;

    // Every bound view field is set to null so the dialog stops referencing the views after
    // unbinding.
    target.mTabs = null;
    target.mPager = null;
    target.mHeroAvatar = null;
    target.mHeroName = null;
    target.mAddRadiantButton = null;
    target.mAddDireButton = null;
    target.mAddRadiantSmallButton = null;
    target.mAddDireSmallButton = null;
    target.mRemoveButton = null;
    target.mCloseButton = null;
    target.mBuildotaForwardButton = null;
    target.mHeroSkillsContainer = null;
    target.mHeroTalents = null;
  }
}
