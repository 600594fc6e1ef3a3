/*
 * Shows a single detail card for one counter-picker hero: its avatar, name, abilities, a talents
 * icon and a button to its recommended build. getItemCount always returns one, and
 * onBindViewHolder fills that card from mHeroCp, so setHeroCp and setIsRelationCustom change
 * nothing on screen until the card is bound again. Clicking the avatar opens a new hero
 * description dialog with the same hero, pick dialog, team pick and draft and trainer flags. The
 * build button starts HeroBuildViewActivity with the recommended build, and the talents icon asks
 * the activity for the talent tree tooltip.
 */
package com.ralrilor.android.adapters;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.activities.HeroBuildViewActivity;
import com.ralrilor.android.controllers.AbilityController;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.utils.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Adapter to show basic data of selected hero:
 * - Hero avatar
 * - Hero name
 * - BuiDota forward button
 * - Hero abilities
 * - Hero talents
 */

public class CounterPickerDescriptionDetailsAdapter extends RecyclerView.Adapter<CounterPickerDescriptionDetailsAdapter.ViewHolder>{

    private final HeroController mHeroController;
    private final HeroBuildController mHeroBuildController;
    private final BaseActivity mActivity;
    /**
     * Replaced by setHeroCp. The click listeners read this field at click time, so they act on the
     * latest hero set, not necessarily the one that was bound.
     */
    private HeroCp mHeroCp;
    private final CounterPickerHeroPickDialog mHeroPickFragment;
    private final CounterPickerHeroDescDialog mDescDialog;
    private HashMap<Integer, HeroCp> mTeamPick;

    /**
     * False until setIsRelationCustom is called; it picks which avatar variant loadHeroCpAvatar
     * loads.
     */
    private boolean mIsRelationCustom;
    /**
     * Both flags are only forwarded to the dialogs opened from the avatar.
     */
    private boolean mIsDraftStarted;
    private boolean mIsTrainerStarted;

    @SuppressWarnings("ConstantConditions")
    public CounterPickerDescriptionDetailsAdapter(BaseActivity activity, HeroController heroController,
                                                  HeroBuildController heroBuildController,
                                                  CounterPickerHeroDescDialog descFragment,
                                                  CounterPickerHeroPickDialog heroPickFragment,
                                                  HeroCp heroCp, HashMap<Integer, HeroCp> teamPick,
                                                  boolean isDraftStarted, boolean isTrainerStarted) {
        mActivity = activity;
        mHeroController = heroController;
        mHeroBuildController = heroBuildController;
        mDescDialog = descFragment;
        mHeroPickFragment = heroPickFragment;
        mHeroCp = heroCp;
        mTeamPick = teamPick;
        mIsDraftStarted = isDraftStarted;
        mIsTrainerStarted = isTrainerStarted;
    }

    /**
     * Stores the hero only; callers must rebind or notify the adapter for the card to show it.
     */
    public void setHeroCp(HeroCp heroCp) {
        mHeroCp = heroCp;
    }

    public void setIsRelationCustom(boolean isRelationCustom) {
        mIsRelationCustom = isRelationCustom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.counter_picker_hero_basic_data, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.loadHeroCpAvatar(mActivity, holder.mHeroAvatar, mHeroCp.getAlias(), mIsRelationCustom);
        holder.mHeroName.setText(mHeroController.getHeroNameByAlias(mHeroCp.getAlias()));
        holder.mHeroAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewDialog();
            }
        });

        holder.mBuilDotaForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRecommendedHeroBuild(view);
            }
        });

        // A new AbilityController is created on every bind to fill the skills container for the
        // hero's alias.
        new AbilityController()
                .setupAbilities(mHeroCp.getAlias(), holder.mHeroSkillsContainer, mActivity, mHeroController);

        ImageLoader.loadHeropediaRoundedIcon(holder.mHeroTalents, R.drawable.talent_tree_icon);
        holder.mHeroTalents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.showTalentTreeTooltipDialog(mHeroCp.getAlias(), null);
            }
        });
    }

    private void startNewDialog() {
        CounterPickerHeroDescDialog dialog = new CounterPickerHeroDescDialog();
        // The dialog hosting this card is passed along as mDescDialog, so the new dialog receives
        // the same pick dialog, team pick and flags as this one.
        dialog.setParams(mHeroCp, mHeroPickFragment, mDescDialog, mTeamPick, mIsDraftStarted,
                mIsTrainerStarted, false);
        dialog.show(mActivity.getSupportFragmentManager(), "");
    }

    @SuppressWarnings("ConstantConditions")
    private void openRecommendedHeroBuild(View view) {
        Intent intent = new Intent(mActivity, HeroBuildViewActivity.class);
        // The build is stored under the key heroBuild, and the activity is started with no options
        // bundle.
        intent.putExtra("heroBuild", mHeroBuildController.getRecommendedHeroBuild(mHeroCp.getAlias()));
        ActivityCompat.startActivity(mActivity, intent, null);
    }


    /**
     * Returns the size of the adapter which base on HeroCp instance
     */
    @Override
    public int getItemCount() {
        // The card describes one hero, so the count is fixed at one whatever mHeroCp holds.
        return 1;
    }

    /**
     * Holds the card's views, which ButterKnife.bind fills from the annotated ids when the holder
     * is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements Serializable {
        @BindView(R.id.hero_avatar)
        ImageView mHeroAvatar;
        @BindView(R.id.hero_name)
        TextView mHeroName;
        @BindView(R.id.buildota_forward)
        ImageButton mBuilDotaForwardButton;
        @BindView(R.id.hero_skills_container)
        LinearLayout mHeroSkillsContainer;
        @BindView(R.id.hero_talents)
        ImageView mHeroTalents;

        final View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
