/*
 * Read-only screen for one hero build, built on BaseHeroBuildFragment, which supplies the shared
 * fields and views and calls the hooks overridden here. The item build list holds only the
 * non-empty item builds, so a checked list position is mapped back to an index across all item
 * builds before the base class uses it. A build whose author id equals one fixed value gets no
 * edit button, a replaced name and its own analytics screen name. The edit button copies the
 * active item build index from the original build, opens the edit activity and then finishes this
 * screen.
 */
package com.ralrilor.android.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

import com.ralrilor.android.activities.HeroBuildEditActivity;
import com.ralrilor.android.adapters.BaseHeroBuildPagerAdapter;
import com.ralrilor.android.adapters.HeroBuildListItemBuildAdapter;
import com.ralrilor.android.adapters.HeroBuildViewPagerAdapter;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.model.ItemBuild;
import com.ralrilor.android.model.Mechanics;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.ArrayList;
import java.util.List;

public class HeroBuildViewFragment extends BaseHeroBuildFragment {

    /**
     * Packs the build as a serializable fragment argument under "heroBuild"; arguments survive
     * fragment recreation, unlike constructor parameters.
     */
    public static HeroBuildViewFragment newInstance(HeroBuild heroBuild) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("heroBuild", heroBuild);
        HeroBuildViewFragment fragment = new HeroBuildViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mHeroBuild already being set when super.onCreate returns; only non-empty item
        // builds go to the adapter, which is why getItemBuildsListCheckedPosition has to remap
        // positions.
        mHeroBuildListItemBuildAdapter =
                new HeroBuildListItemBuildAdapter(getBaseHeroBuildActivity(), mHeroBuild.getNotEmptyItemBuilds());
    }

    @Override
    protected void updateUi(Mechanics mechanics) {
        super.updateUi(mechanics);

        // Hide zero costs
        mHeroBuildListItemBuildAdapter.setTotalCosts(removeZeroCosts(mechanics.totalCosts));
        // The adapter only learns of the new costs through the setter, so the list must be told to
        // redraw.
        mHeroBuildListItemBuildAdapter.notifyDataSetChanged();
    }

    /**
     * Two passes keep the original order: {0, 1200, 0, 450} becomes {1200, 450}, and an empty or
     * all-zero input gives an empty array.
     */
    private int[] removeZeroCosts(int[] totalCosts) {
        List<Integer> nonZeroCosts = new ArrayList<>();
        for (int totalCost : totalCosts) {
            if (totalCost != 0) {
                nonZeroCosts.add(totalCost);
            }
        }

        int[] result = new int[nonZeroCosts.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = nonZeroCosts.get(i);
        }
        return result;
    }

    @Override
    protected BaseHeroBuildPagerAdapter getHeroBuildPagerAdapter() {
        return new HeroBuildViewPagerAdapter(getContext());
    }

    @Override
    protected void initStaticUi() {
        super.initStaticUi();

        // Comparing from the literal side means a null author id simply fails the check instead of
        // throwing.
        if ("5989376941096960".equals(mHeroBuild.getAuthorId())) {
            mButtonEditHeroBuild.setVisibility(View.GONE);
            mHeroBuildName.setText("BuildGuru " + mHero.name);
        }

        mHeroBuildName.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.margin_large), 0);
        mButtonEditHeroBuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(getContext(), HeroBuildEditActivity.class);

                // Pass active item build index
                mHeroBuild.setActiveItemBuild(mHeroBuildOriginal.getActiveItemBuild());

                intent.putExtra("heroBuild", mHeroBuild);
                Bundle options =
                        ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())
                                .toBundle();
                // Request code 100 with a scale-up animation that grows from the tapped button's
                // bounds.
                ActivityCompat.startActivityForResult(getActivity(), intent, 100, options);
                // This screen is closed once the transition ends, so backing out of the editor
                // does not come back here.
                ActivityCompat.finishAfterTransition(getActivity());

                mAnalytics.trackUserAction(getContext(), UserAction.OPEN_HEROBUILD_EDIT, getScreenName());
            }
        });

        // Hide the seek bar thumb
        mLevelSeekBar.setThumb(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected String getScreenName() {
        // Uses the same fixed author id check as initStaticUi, so analytics separate these builds
        // from ordinary ones.
        return "5989376941096960".equals(mHeroBuild.getAuthorId()) ?
                "Hero build recommended" : "Hero build view";
    }

    @Override
    protected AdapterView.OnItemClickListener getItemBuildsListOnClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked checked first so the checked position is already current when
                // onItemBuildSelected runs.
                mItemBuildsList.setItemChecked(position, true);
                onItemBuildSelected();
                mAnalytics.trackUserAction(getContext(), UserAction.ACTIVATE_ITEMBUILD, getScreenName());
            }
        };
    }

    // Maps the checked position among non-empty item builds to the index among all item builds
    @Override
    protected int getItemBuildsListCheckedPosition() {
        int count = mItemBuildsList.getCheckedItemPosition();
        ItemBuild[] itemBuilds = mHeroBuild.getItemBuilds();
        int result = -1;
        // Walks all item builds and counts down once per non-empty one; with builds [A, empty, B,
        // C] and checked position 1, result goes 0 (count 0), 1 (empty, count stays 0), 2 (count
        // -1), returning 2. A checked position of -1 skips the loop and returns -1.
        while (count > -1) {
            result++;
            if (!itemBuilds[result].isEmpty()) {
                count--;
            }
        }
        return result;
    }

    @Override
    protected AdapterView.OnItemClickListener getSelectedItemsGridOnClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = mHeroBuildGridSelectedItemAdapter.getItem(position);
                // Grid cells whose item alias is "empty" are placeholders and open no tooltip.
                if (!"empty".equals(item.alias)) {
                    mBaseHeroBuildActivity.showItemTooltipDialog(item.alias,
                            mHeroBuild.containsOctarineCore());
                    mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_ITEM_INFO_DIALOG,
                            getScreenName());
                }
            }
        };
    }

    @Override
    protected int getHeroBuildLayout() {
        return R.layout.fragment_hero_build_view;
    }
}
