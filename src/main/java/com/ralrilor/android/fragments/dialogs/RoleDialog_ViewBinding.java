/*
 * Copies the role name and role description text views from a source view into a RoleDialog's
 * fields, and clears both fields again on unbind. The constructor must run before the dialog reads
 * the fields.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class RoleDialog_ViewBinding implements Unbinder {
  private RoleDialog target;

  @UiThread
  public RoleDialog_ViewBinding(RoleDialog target, View source) {
    this.target = target;

    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'mRoleName'", TextView.class);
    target.mRoleDescription = Utils.findRequiredViewAsType(source, R.id.role_description, "field 'mRoleDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleDialog target = this.target;
    // The target is nulled before the fields are, so a second unbind finds it null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoleName = null;
    target.mRoleDescription = null;
  }
}
