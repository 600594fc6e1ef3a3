/*
 * Gives the base pager adapter two tabs, stages and skills, by returning their title strings and
 * layout ids.
 */
package com.ralrilor.android.adapters;

import android.content.Context;

import com.ralrilor.android.lite.R;

public class HeroBuildViewPagerAdapter extends BaseHeroBuildPagerAdapter {

    public HeroBuildViewPagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int[] getTabTitles() {
        return new int[]{R.string.tab_stages, R.string.tab_skills};
    }

    @Override
    protected int[] getTabLayouts() {
        // Layout ids pair with getTabTitles by array index, so both arrays must keep the same
        // order.
        return new int[]{R.id.hero_build_top_and_item_builds_layout, R.id.skill_build_layout};
    }

}
