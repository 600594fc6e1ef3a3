/*
 * Finds the drawer layout and navigation view in a source hierarchy and stores them in
 * NavigationDrawerActivity's fields. unbind clears both fields and drops the target.
 */
package com.ralrilor.android.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class NavigationDrawerActivity_ViewBinding implements Unbinder {
  private NavigationDrawerActivity target;

  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerMenu = Utils.findRequiredViewAsType(source, R.id.drawer_menu, "field 'mDrawerMenu'", NavigationView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerActivity target = this.target;
    // target was nulled by the first unbind, so any second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mDrawerMenu = null;
  }
}
