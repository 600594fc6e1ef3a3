/*
 * Connects an AbilityTooltipDialog to its inflated layout. The constructor looks up each view by
 * id in the given root and stores it in the matching dialog field. unbind later nulls those same
 * fields, so the dialog stops holding the view tree once it is gone. The binding keeps its
 * reference to the dialog only until unbind, which can be called once.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

/**
 * Binding for ability dialog layout.
 */
public class AbilityTooltipDialog_ViewBinding implements Unbinder {

  private AbilityTooltipDialog target;

  /**
   * Each description string names the field being filled and appears in the error raised when the
   * layout lacks that id or the view has another type. All twelve views here are required.
   */
  @UiThread public AbilityTooltipDialog_ViewBinding(AbilityTooltipDialog target, View source) {
    this.target = target;
    target.mAbilityIcon = Utils.findRequiredViewAsType(source, R.id.ability_icon, "field 'mAbilityIcon'", ImageView.class);
    target.mAbilityName = Utils.findRequiredViewAsType(source, R.id.ability_name, "field 'mAbilityName'", TextView.class);
    target.mAbilityAffects = Utils.findRequiredViewAsType(source, R.id.ability_affects, "field 'mAbilityAffects'", TextView.class);
    target.mAbilityDescription = Utils.findRequiredViewAsType(source, R.id.ability_description, "field 'mAbilityDescription'", TextView.class);
    target.mAbilityNotes = Utils.findRequiredViewAsType(source, R.id.ability_notes, "field 'mAbilityNotes'", TextView.class);
    target.mAbilityDamage = Utils.findRequiredViewAsType(source, R.id.ability_damage, "field 'mAbilityDamage'", TextView.class);
    target.mAbilityEffects = Utils.findRequiredViewAsType(source, R.id.ability_effects, "field 'mAbilityEffects'", TextView.class);
    target.mInvokerBonuses = Utils.findRequiredViewAsType(source, R.id.invoker_bonuses, "field 'mInvokerBonuses'", TextView.class);
    target.mAbilityCooldown = Utils.findRequiredViewAsType(source, R.id.ability_cooldown, "field 'mAbilityCooldown'", TextView.class);
    target.mAbilityManaCost = Utils.findRequiredViewAsType(source, R.id.ability_mana_cost, "field 'mAbilityManaCost'", TextView.class);
    target.mAbilityLore = Utils.findRequiredViewAsType(source, R.id.ability_lore, "field 'mAbilityLore'", TextView.class);
    target.mAbilityAghanim = Utils.findRequiredViewAsType(source, R.id.ability_aghanim, "field 'mAbilityAghanim'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    AbilityTooltipDialog target = this.target;
    // A second unbind fails here instead of clearing the fields again. The target is nulled before
    // the fields, so any later call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAbilityIcon = null;
    target.mAbilityName = null;
    target.mAbilityAffects = null;
    target.mAbilityDescription = null;
    target.mAbilityNotes = null;
    target.mAbilityDamage = null;
    target.mAbilityEffects = null;
    target.mInvokerBonuses = null;
    target.mAbilityCooldown = null;
    target.mAbilityManaCost = null;
    target.mAbilityLore = null;
    target.mAbilityAghanim = null;
  }
}
