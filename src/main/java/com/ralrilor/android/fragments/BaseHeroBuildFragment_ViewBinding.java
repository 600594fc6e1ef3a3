/*
 * Binds the views of a BaseHeroBuildFragment layout to the fragment's fields and clears them
 * again: the constructor first lets the parent binding fill its own fields, then looks up each
 * view by id in the inflated source, and unbind nulls the same fields before handing over to the
 * parent. Binding must happen on the UI thread, and unbind may run only once per binding.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.views.ViewPagerNoAutofill;

public class BaseHeroBuildFragment_ViewBinding extends BaseHeroCalculationFragment_ViewBinding {
  private BaseHeroBuildFragment target;

  @UiThread
  public BaseHeroBuildFragment_ViewBinding(BaseHeroBuildFragment target, View source) {
    // Parent fields are bound first so the base fragment's views are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name appears in that error message.
    target.mButtonEditHeroBuild = Utils.findRequiredViewAsType(source, R.id.button_edit_hero_build, "field 'mButtonEditHeroBuild'", ImageButton.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    // The attributes group is bound as a plain View, so any view type is accepted for that id.
    target.mAttributesGroup = Utils.findRequiredView(source, R.id.attributes_group, "field 'mAttributesGroup'");
    target.mAttackContent = Utils.findRequiredViewAsType(source, R.id.attack_content, "field 'mAttackContent'", TextView.class);
    target.mArmorContent = Utils.findRequiredViewAsType(source, R.id.armor_content, "field 'mArmorContent'", TextView.class);
    target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'mTotalCost'", TextView.class);
    target.mItemBuildName = Utils.findRequiredViewAsType(source, R.id.item_build_name, "field 'mItemBuildName'", TextView.class);
    target.mItemBuildsList = Utils.findRequiredViewAsType(source, R.id.item_builds_list, "field 'mItemBuildsList'", ListView.class);
    target.mSelectedItemsGrid = Utils.findRequiredViewAsType(source, R.id.selected_items_grid, "field 'mSelectedItemsGrid'", GridView.class);
    target.mAbilityGrid = Utils.findRequiredViewAsType(source, R.id.abilities_grid, "field 'mAbilityGrid'", GridView.class);
    target.mSkillBuildGrid = Utils.findRequiredViewAsType(source, R.id.skill_build_grid, "field 'mSkillBuildGrid'", GridView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPagerNoAutofill.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BaseHeroBuildFragment target = this.target;
    // A second unbind on the same binding is rejected here rather than silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so later calls hit the check above.
    this.target = null;

    // Nulling the fields lets the retained fragment release views from a destroyed layout.
    target.mButtonEditHeroBuild = null;
    target.mViewFlipper = null;
    target.mAttributesGroup = null;
    target.mAttackContent = null;
    target.mArmorContent = null;
    target.mTotalCost = null;
    target.mItemBuildName = null;
    target.mItemBuildsList = null;
    target.mSelectedItemsGrid = null;
    target.mAbilityGrid = null;
    target.mSkillBuildGrid = null;
    target.mPager = null;
    target.mTabs = null;

    // The parent unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
