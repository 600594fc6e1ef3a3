/*
 * Binds the fragment's view fields to views found by id in a layout and clears them again on
 * unbind. The constructor runs the toolbar base binding first, then looks up each view, and unbind
 * reverses this order.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class BaseHeroCalculationFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  private BaseHeroCalculationFragment target;

  @UiThread
  public BaseHeroCalculationFragment_ViewBinding(BaseHeroCalculationFragment target, View source) {
    // Binds the inherited toolbar views before the views of this class.
    super(target, source);

    // Kept so unbind can find the fragment, and so a second unbind can be detected.
    this.target = target;

    target.mHeroBuildName = Utils.findRequiredViewAsType(source, R.id.hero_build_name, "field 'mHeroBuildName'", TextView.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.hero_avatar_video, "field 'mTextureView'", TextureView.class);
    target.mRolesGroup = Utils.findRequiredViewAsType(source, R.id.hero_roles_container, "field 'mRolesGroup'", LinearLayout.class);
    target.mIntelligence = Utils.findRequiredViewAsType(source, R.id.intelligence, "field 'mIntelligence'", TextView.class);
    target.mDamage = Utils.findRequiredViewAsType(source, R.id.damage, "field 'mDamage'", TextView.class);
    target.mAgility = Utils.findRequiredViewAsType(source, R.id.agility, "field 'mAgility'", TextView.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'mSpeed'", TextView.class);
    target.mStrength = Utils.findRequiredViewAsType(source, R.id.strength, "field 'mStrength'", TextView.class);
    target.mArmor = Utils.findRequiredViewAsType(source, R.id.armor, "field 'mArmor'", TextView.class);
    target.mPhysicalEhp = Utils.findRequiredViewAsType(source, R.id.tv_physical_ehp, "field 'mPhysicalEhp'", TextView.class);
    target.mMagicalEhp = Utils.findRequiredViewAsType(source, R.id.tv_magical_ehp, "field 'mMagicalEhp'", TextView.class);
    target.mDps = Utils.findRequiredViewAsType(source, R.id.tv_dps, "field 'mDps'", TextView.class);
    target.mLevelSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_level, "field 'mLevelSeekBar'", SeekBar.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.tv_level_label, "field 'mLevel'", TextView.class);
    target.mHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'mHealth'", TextView.class);
    target.mHealthRegen = Utils.findRequiredViewAsType(source, R.id.tv_health_regen, "field 'mHealthRegen'", TextView.class);
    target.mMana = Utils.findRequiredViewAsType(source, R.id.tv_mana, "field 'mMana'", TextView.class);
    target.mManaRegen = Utils.findRequiredViewAsType(source, R.id.tv_mana_regen, "field 'mManaRegen'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseHeroCalculationFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding on to views of a layout that has
    // been torn down.
    target.mHeroBuildName = null;
    target.mTextureView = null;
    target.mRolesGroup = null;
    target.mIntelligence = null;
    target.mDamage = null;
    target.mAgility = null;
    target.mSpeed = null;
    target.mStrength = null;
    target.mArmor = null;
    target.mPhysicalEhp = null;
    target.mMagicalEhp = null;
    target.mDps = null;
    target.mLevelSeekBar = null;
    target.mLevel = null;
    target.mHealth = null;
    target.mHealthRegen = null;
    target.mMana = null;
    target.mManaRegen = null;

    // The base binding is released last, after the fields of this class, in reverse order of
    // binding.
    super.unbind();
  }
}
