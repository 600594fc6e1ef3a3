/*
 * Shows one team in the draft trainer as a fixed list of five rows, each with a hero avatar
 * between two relation lists. Binding a row loads the avatar and, when details are on, fills the
 * side lists with own-team and enemy-team relations, placed by which side the team is on. Rows
 * with no hero show an empty placeholder instead. Tapping an avatar opens the counter picker
 * description dialog for that hero and logs the action.
 */
package com.ralrilor.android.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroDraftTrainer;
import com.ralrilor.android.model.RelationDraftTrainer;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.List;

public class DraftTrainerListHeroAdapter extends RecyclerView.Adapter<DraftTrainerListHeroAdapter.ViewHolder> {

    private final BaseActivity mActivity;
    private List<HeroDraftTrainer> mHeroDraftTrainers;
    /**
     * Chooses which side list holds the team's own relations; the enemy relations go to the other
     * side.
     */
    private boolean mIsLeftTeam;
    /**
     * When false, the relation lists are left unfilled and the avatar loader is told not to show
     * details.
     */
    private boolean mIsShowHeroDetails;

    public DraftTrainerListHeroAdapter(BaseActivity baseActivity, boolean isShowHeroDetails,
                                       List<HeroDraftTrainer> heroDraftTrainers, boolean isLeftTeam) {
        mActivity = baseActivity;
        mIsShowHeroDetails = isShowHeroDetails;
        mHeroDraftTrainers = heroDraftTrainers;
        mIsLeftTeam = isLeftTeam;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.draft_trainer_list_item_hero, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list can be shorter than the five rows and can hold nulls. For example, with three
        // heroes, positions 3 and 4 get the placeholder background.
        if (position < mHeroDraftTrainers.size() && mHeroDraftTrainers.get(position) != null) {
            bindHeroDraftTrainer(holder, mHeroDraftTrainers.get(position));
        } else {
            holder.heroAvatar.setBackgroundResource(R.drawable.hero_draft_trainer_empty);
        }
    }

    private void bindHeroDraftTrainer(ViewHolder holder, HeroDraftTrainer heroDraftTrainer) {
        ImageLoader.loadHeroDraftTrainerHeroAvatar(mActivity, holder.heroAvatar, heroDraftTrainer, mIsShowHeroDetails);

        if (mIsShowHeroDetails) {
            // Left team: own relations on the left and enemy relations on the right. Right team:
            // the same lists, mirrored.
            setupRecyclerView(heroDraftTrainer.yourTeamRelations, mIsLeftTeam ? holder.mRecyclerViewLeft : holder.mRecyclerViewRight);
            setupRecyclerView(heroDraftTrainer.enemyTeamRelations, mIsLeftTeam ? holder.mRecyclerViewRight : holder.mRecyclerViewLeft);
        }

        holder.heroAvatar.setOnClickListener(getHeroAvatarOnClickListener(heroDraftTrainer.heroCp));
    }

    private void setupRecyclerView(List<RelationDraftTrainer> relations, RecyclerView recyclerView) {
        // Each bind gives the list a fresh layout manager and relation adapter, so a recycled row
        // never keeps the previous hero's relations.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DraftTrainerListRelationAdapter relationAdapter = new DraftTrainerListRelationAdapter(relations);
        recyclerView.setAdapter(relationAdapter);
    }

    private View.OnClickListener getHeroAvatarOnClickListener(final HeroCp heroCp) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCounterPickerDialog(heroCp);
                // Logged with the source label "Draft trainer" after the dialog has been shown.
                mActivity.mAnalytics.trackUserAction(mActivity, UserAction.DISPLAY_COUNTER_DESC_DIALOG, "Draft trainer");
            }
        };
    }

    private void showCounterPickerDialog(HeroCp heroCp) {
        CounterPickerHeroDescDialog counterPickerHeroDescDialog = new CounterPickerHeroDescDialog();
        counterPickerHeroDescDialog.setParams(heroCp, null, null, null, false, true, false);
        counterPickerHeroDescDialog.setTabKind(0);
        counterPickerHeroDescDialog.show(mActivity.getSupportFragmentManager(), "");
    }

    @Override
    public int getItemCount() {
        // Always five rows, whatever the list size; onBindViewHolder covers missing entries.
        return 5;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final private View itemView;
        ImageView heroAvatar;
        RecyclerView mRecyclerViewLeft;
        RecyclerView mRecyclerViewRight;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills heroAvatar and both relation lists from the row view; a missing view makes
            // this fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
