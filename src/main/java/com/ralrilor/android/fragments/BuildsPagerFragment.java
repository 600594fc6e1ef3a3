/*
 * Hosts three BuildsFragment pages (recommended, my builds and favorites, in that order) in a view
 * pager with tabs. The order of BUILDS_SCREEN_TYPES sets both the page built at each position and
 * its tab title. Each page is embedded, so it is created with no hero name and hides its own
 * toolbar.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.BuildsScreenType;
import com.ralrilor.android.utils.ZoomOutPageTransformer;
import com.ralrilor.android.views.ViewPagerNoAutofill;

public class BuildsPagerFragment extends ToolbarFragment {
    public static final String TAG = BuildsPagerFragment.class.getSimpleName();

    /**
     * Maps page index to screen type; adding an entry adds a page and a tab.
     */
    private static final BuildsScreenType[] BUILDS_SCREEN_TYPES = new BuildsScreenType[]{
            BuildsScreenType.RECOMMENDED_BUILDS,
            BuildsScreenType.MY_BUILDS,
            BuildsScreenType.FAVORITE_BUILDS
    };

    @BindView(R.id.tabs) TabLayout mTabs;
    @BindView(R.id.view_pager) ViewPagerNoAutofill mPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_builds_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewPager();
        setupTabs();
    }

    @Override
    protected String getScreenName() {
        return "Builds pager";
    }

    @Override
    String getTitle() {
        return getString(R.string.nav_drawer_builds);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
    }

    private void setupViewPager() {
        // Uses the child fragment manager so the pages belong to this fragment.
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private void setupTabs() {
        // Links the tabs to the pager now if they are already laid out. Otherwise it waits for the
        // first layout change, and the listener then removes itself so it runs only once.
        if (ViewCompat.isLaidOut(mTabs)) {
            mTabs.setupWithViewPager(mPager);
        } else {
            mTabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mTabs.setupWithViewPager(mPager);
                    mTabs.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    /**
     * Back moves one page to the left; on the first page it returns false so the caller can handle
     * back. Example: on page 2, back goes to page 1 and returns true.
     */
    public boolean onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            return false;
        }

        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        return true;

    }

    /**
     * FragmentStatePagerAdapter can destroy pages that are off screen and rebuild them through
     * getItem, so each page must be recreatable from its arguments alone, which newInstance
     * provides.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return BuildsFragment.newInstance(BUILDS_SCREEN_TYPES[position], null, false);
        }

        @Override
        public int getCount() {
            return BUILDS_SCREEN_TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(BUILDS_SCREEN_TYPES[position].textResId);
        }
    }
}
