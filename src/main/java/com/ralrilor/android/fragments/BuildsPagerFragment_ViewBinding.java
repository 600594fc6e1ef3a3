/*
 * Binds the tab layout and view pager from BuildsPagerFragment's layout to its fields after the
 * parent binding has run, and clears them in unbind. A missing view makes the constructor's lookup
 * fail, and calling unbind twice throws because the first call clears the target.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.views.ViewPagerNoAutofill;

public class BuildsPagerFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  private BuildsPagerFragment target;

  @UiThread
  public BuildsPagerFragment_ViewBinding(BuildsPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPagerNoAutofill.class);
  }

  @Override
  public void unbind() {
    BuildsPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;

    super.unbind();
  }
}
