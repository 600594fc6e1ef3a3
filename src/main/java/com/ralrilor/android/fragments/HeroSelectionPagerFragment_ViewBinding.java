/*
 * Binds the pager fragment's tabs, pager and toggle icon after the superclass binding has bound
 * the toolbar fragment's views, and on unbind clears these three before handing over to the
 * superclass.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.views.ViewPagerNoAutofill;

public class HeroSelectionPagerFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  private HeroSelectionPagerFragment target;

  @UiThread
  public HeroSelectionPagerFragment_ViewBinding(HeroSelectionPagerFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPagerNoAutofill.class);
    target.mHeroKnowledgeDisplay = Utils.findRequiredViewAsType(source, R.id.hero_knowledge_display, "field 'mHeroKnowledgeDisplay'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeroSelectionPagerFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
    target.mHeroKnowledgeDisplay = null;

    // The parent's bindings are released last, after this class's own fields are cleared.
    super.unbind();
  }
}
