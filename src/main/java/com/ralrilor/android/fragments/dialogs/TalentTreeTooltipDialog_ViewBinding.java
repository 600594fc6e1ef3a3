/*
 * Binds the close button and the eight talent text views from a source view onto a
 * TalentTreeTooltipDialog, and on unbind sets all nine fields back to null. Each lookup throws an
 * exception naming the quoted field when the id is absent or the view has another type.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class TalentTreeTooltipDialog_ViewBinding implements Unbinder {
  private TalentTreeTooltipDialog target;

  @UiThread
  public TalentTreeTooltipDialog_ViewBinding(TalentTreeTooltipDialog target, View source) {
    this.target = target;

    // Lookups run in this order, so a missing close button fails before any talent view is looked
    // up.
    target.mCloseDialogButton = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseDialogButton'", Button.class);
    target.mTalent1Lvl25 = Utils.findRequiredViewAsType(source, R.id.talent1_lvl25, "field 'mTalent1Lvl25'", TextView.class);
    target.mTalent2Lvl25 = Utils.findRequiredViewAsType(source, R.id.talent2_lvl25, "field 'mTalent2Lvl25'", TextView.class);
    target.mTalent1Lvl20 = Utils.findRequiredViewAsType(source, R.id.talent1_lvl20, "field 'mTalent1Lvl20'", TextView.class);
    target.mTalent2Lvl20 = Utils.findRequiredViewAsType(source, R.id.talent2_lvl20, "field 'mTalent2Lvl20'", TextView.class);
    target.mTalent1Lvl15 = Utils.findRequiredViewAsType(source, R.id.talent1_lvl15, "field 'mTalent1Lvl15'", TextView.class);
    target.mTalent2Lvl15 = Utils.findRequiredViewAsType(source, R.id.talent2_lvl15, "field 'mTalent2Lvl15'", TextView.class);
    target.mTalent1Lvl10 = Utils.findRequiredViewAsType(source, R.id.talent1_lvl10, "field 'mTalent1Lvl10'", TextView.class);
    target.mTalent2Lvl10 = Utils.findRequiredViewAsType(source, R.id.talent2_lvl10, "field 'mTalent2Lvl10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentTreeTooltipDialog target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws here rather
    // than silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the dialog holds none of these views, and any later read of the fields gets
    // null.
    target.mCloseDialogButton = null;
    target.mTalent1Lvl25 = null;
    target.mTalent2Lvl25 = null;
    target.mTalent1Lvl20 = null;
    target.mTalent2Lvl20 = null;
    target.mTalent1Lvl15 = null;
    target.mTalent2Lvl15 = null;
    target.mTalent1Lvl10 = null;
    target.mTalent2Lvl10 = null;
  }
}
