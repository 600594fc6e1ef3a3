/*
 * Toolbar screen with three tabs, one per hero attribute, each page a HeroSelectionFragment. The
 * arguments carry an optional hero to compare against and an add-build flag, and a private
 * preference remembers whether hero knowledge is displayed. Only in plain selection mode, with no
 * compare hero and not adding a build, does the toolbar get a toggle that flips the flag, saves it
 * and rebuilds the pager so every page is recreated with the new value. Back steps to the previous
 * tab and only reports unhandled on the first one.
 */
package com.ralrilor.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrilor.android.apprate.AppRate;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.utils.ZoomOutPageTransformer;
import com.ralrilor.android.utils.analytics.UserAction;
import com.ralrilor.android.views.ViewPagerNoAutofill;

import timber.log.Timber;

public class HeroSelectionPagerFragment extends ToolbarFragment {

    public static final String TAG = HeroSelectionPagerFragment.class.getSimpleName();

    /**
     * Array order fixes the tab order; getCount returns its length, so pager positions 0 to 2
     * index it directly.
     */
    private static final Attribute[] ATTRIBUTES = new Attribute[]{Attribute.STRENGTH, Attribute.AGILITY,
            Attribute.INTELLIGENCE};

    public static final String IS_HERO_KNOWLEDGE_DISPLAY = "is_hero_knowledge_display";

    private SharedPreferences mSharedPrefs;

    @BindView(R.id.tabs) TabLayout mTabs;

    @BindView(R.id.view_pager) ViewPagerNoAutofill mPager;

    @BindView(R.id.hero_knowledge_display) ImageView mHeroKnowledgeDisplay;

    private boolean mIsHeroKnowledgeDisplay;

    private Hero mInitialHeroToCompare;

    private boolean mIsAddBuild;

    public static HeroSelectionPagerFragment newInstance(@Nullable Hero hero, boolean isAddBuild) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("hero", hero);
        // Stored through putSerializable as a boxed Boolean, which the bundle's getBoolean in
        // onCreate still reads back as a boolean.
        arguments.putSerializable("isAddBuild", isAddBuild);
        HeroSelectionPagerFragment fragment = new HeroSelectionPagerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsAddBuild = getArguments().getBoolean("isAddBuild");
        mInitialHeroToCompare = (Hero) getArguments().getSerializable("hero");
        // The flag defaults to false when nothing has been saved under the key yet.
        mSharedPrefs = getActivity().getSharedPreferences("hero_selection", Context.MODE_PRIVATE);
        mIsHeroKnowledgeDisplay = mSharedPrefs.getBoolean(IS_HERO_KNOWLEDGE_DISPLAY, false);
    }

    @Override
    void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hero_selection_pager, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        setupTabs();

        // Anchored to the pager view; the chain configures text, install time, a launch count of 5
        // and a listener that records a rating event, and checkAndShow decides whether anything
        // appears.
        AppRate.with(mPager)
                .text(R.string.snackbar_rate_text)
                .installedSince(AppRate.INSTALLED_TIME)
                .initialLaunchCount(5)
                .listener(new AppRate.OnRateClickedListener() {
                    @Override
                    public void onRateClicked() {
                        mAnalytics.trackRating();
                    }
                })
                .checkAndShow();
    }

    @Override
    protected String getTitle() {
        // A compare hero present means this screen picks a second hero, so it gets the other
        // title.
        return mInitialHeroToCompare == null ?
                getString(R.string.screen_hero_selection) : getString(R.string.screen_another_hero_selection);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // In compare or add-build mode the toggle icon gets no image or listener here.
        if (mInitialHeroToCompare == null && !mIsAddBuild) {
            // Change Up icon
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

            // The icon shows the opposite of the current state: with display on, the "off" icon is
            // shown.
            mHeroKnowledgeDisplay.setImageResource(mIsHeroKnowledgeDisplay
                    ? R.drawable.ic_visibility_off_white_24dp
                    : R.drawable.ic_visibility_white_24dp);
            mHeroKnowledgeDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnalytics.trackUserAction(getContext(), UserAction.TOGGLE_HERO_KNOWLEDGE_DISPLAY,
                            getScreenName());
                    mIsHeroKnowledgeDisplay = !mIsHeroKnowledgeDisplay;
                    mHeroKnowledgeDisplay.setImageResource(mIsHeroKnowledgeDisplay
                            ? R.drawable.ic_visibility_off_white_24dp
                            : R.drawable.ic_visibility_white_24dp);
                    // Pages read the flag only when getItem creates them, so a new adapter is
                    // needed for open pages to reflect the change.
                    setupViewPager();

                    // Save changes
                    mSharedPrefs.edit().putBoolean(IS_HERO_KNOWLEDGE_DISPLAY, mIsHeroKnowledgeDisplay).apply();
                    Timber.d("Flag mHeroKnowledgeDisplay has been saved with value " + mIsHeroKnowledgeDisplay);
                }
            });
        }
    }

    private void setupViewPager() {
        // Called again from the toggle; each call builds a new adapter from the current fields.
        mPager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private void setupTabs() {
        // Linking needs the tab layout to be laid out; otherwise it waits for the first layout
        // change and removes the listener so the link is made once.
        if (ViewCompat.isLaidOut(mTabs)) {
            mTabs.setupWithViewPager(mPager);
        } else {
            mTabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    mTabs.setupWithViewPager(mPager);
                    mTabs.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    /**
     * Returns true when the back press was consumed by moving one tab left, and false on the first
     * tab so the caller handles it.
     */
    public boolean onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            return false;
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            return true;
        }
    }

    @Override
    protected String getScreenName() {
        return "Hero selection";
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ScreenSlidePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Knowledge display is forced off while adding a build, whatever the saved preference
            // says.
            return HeroSelectionFragment.newInstance(ATTRIBUTES[position], !mIsAddBuild &&
                    mIsHeroKnowledgeDisplay, mIsAddBuild, mInitialHeroToCompare);
        }

        @Override
        public int getCount() {
            return ATTRIBUTES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from each attribute's string resource, in the same order as the
            // pages.
            return getString(ATTRIBUTES[position].textResId);
        }
    }
}
