/*
 * Connects an AttributesTooltipDialog to its inflated layout. The constructor finds the six header
 * and content views by id and assigns them to the dialog's fields. unbind nulls the same fields,
 * so the dialog stops referencing the destroyed views.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

/**
 * Binding for attributes dialog layout.
 */
public class AttributesTooltipDialog_ViewBinding implements Unbinder {

  private AttributesTooltipDialog target;

  @UiThread public AttributesTooltipDialog_ViewBinding(AttributesTooltipDialog target, View source) {
    this.target = target;
    // Each lookup is required. A missing id, or a view of another type, raises an error that names
    // the field given in the description string.
    target.mStrengthHeader = Utils.findRequiredViewAsType(source, R.id.tv_strength_header, "field 'mStrengthHeader'", TextView.class);
    target.mStrengthContent = Utils.findRequiredViewAsType(source, R.id.tv_strength_content, "field 'mStrengthContent'", TextView.class);
    target.mAgilityHeader = Utils.findRequiredViewAsType(source, R.id.tv_agility_header, "field 'mAgilityHeader'", TextView.class);
    target.mAgilityContent = Utils.findRequiredViewAsType(source, R.id.tv_agility_content, "field 'mAgilityContent'", TextView.class);
    target.mIntelligenceHeader = Utils.findRequiredViewAsType(source, R.id.tv_intelligence_header, "field 'mIntelligenceHeader'", TextView.class);
    target.mIntelligenceContent = Utils.findRequiredViewAsType(source, R.id.tv_intelligence_content, "field 'mIntelligenceContent'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    AttributesTooltipDialog target = this.target;
    // unbind works only once. The stored target is cleared first, so a repeat call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStrengthHeader = null;
    target.mStrengthContent = null;
    target.mAgilityHeader = null;
    target.mAgilityContent = null;
    target.mIntelligenceHeader = null;
    target.mIntelligenceContent = null;
  }
}
