/*
 * Binds two ImageViews, easyUnlockerBanner and dayNightImage, and the TextView eodIn from a source
 * view onto an UnlockerForwardingDialog, and unbind sets all three back to null. The constructor
 * must run before the dialog reads these fields. Unbind may run once, and a second call throws
 * IllegalStateException.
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

public class UnlockerForwardingDialog_ViewBinding implements Unbinder {
  private UnlockerForwardingDialog target;

  @UiThread
  public UnlockerForwardingDialog_ViewBinding(UnlockerForwardingDialog target, View source) {
    this.target = target;

    // Lookups run in declaration order, so a missing banner fails before the other two views are
    // tried.
    target.easyUnlockerBanner = Utils.findRequiredViewAsType(source, R.id.easy_unlocker_banner, "field 'easyUnlockerBanner'", ImageView.class);
    target.dayNightImage = Utils.findRequiredViewAsType(source, R.id.day_night_image, "field 'dayNightImage'", ImageView.class);
    target.eodIn = Utils.findRequiredViewAsType(source, R.id.eod_in, "field 'eodIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockerForwardingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyUnlockerBanner = null;
    target.dayNightImage = null;
    target.eodIn = null;
  }
}
