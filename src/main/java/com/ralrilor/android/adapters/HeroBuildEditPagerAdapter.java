/*
 * Gives the base hero build pager its three tabs: stages, shop and skills. Both arrays list these
 * tabs in the same order, one as title strings and one as layout view ids.
 */
package com.ralrilor.android.adapters;

import android.content.Context;

import com.ralrilor.android.lite.R;

public class HeroBuildEditPagerAdapter extends BaseHeroBuildPagerAdapter {

    public HeroBuildEditPagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int[] getTabTitles() {
        return new int[]{R.string.tab_stages, R.string.tab_shop, R.string.tab_skills};
    }

    @Override
    protected int[] getTabLayouts() {
        return new int[]{R.id.item_builds_layout, R.id.items_grid_layout,
                R.id.skill_build_layout};
    }
}
