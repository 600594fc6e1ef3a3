/*
 * Serves the pages of a ViewPager from views already inside the container rather than creating
 * them. Subclasses give the title string ids and the view ids; position n maps to the nth entry of
 * each array. Pages are never removed, and the page count is the number of view ids.
 */
package com.ralrilor.android.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeroBuildPagerAdapter extends PagerAdapter {

  private final Context mContext;

  BaseHeroBuildPagerAdapter(Context context) {
    mContext = context;
  }

  protected abstract int[] getTabTitles();

  protected abstract int[] getTabLayouts();

  /**
   * Field initializers run during the base constructor, before any subclass field is set, so the
   * abstract getters must not rely on subclass state.
   */
  private int[] tabTitles = getTabTitles();
  private int[] tabLayouts = getTabLayouts();

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Looks up an existing child by id; nothing is inflated or added.
    return container.findViewById(tabLayouts[position]);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {

  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Needs a title for every view id; a shorter title array throws for the extra positions.
    return mContext.getString(tabTitles[position]);
  }

  @Override
  public int getCount() {
    return tabLayouts.length;
  }
}
