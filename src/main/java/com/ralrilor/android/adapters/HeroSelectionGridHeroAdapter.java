/*
 * Hero selection grid that adds each hero's name and knowledge state on top of the base selection
 * adapter. Each bind asks the knowledge controller for the hero's record by alias. The ViewHolder
 * turns that record into six section icons and an avatar saturation. A click either starts the
 * build editor for a result (add-build mode) or passes the hero to the activity's heropedia
 * handler, and logs an analytics action either way. The compare hero and the knowledge-display
 * flag are static, so every holder reads the values set by the most recently constructed adapter.
 */
package com.ralrilor.android.adapters;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.activities.HeroBuildEditActivity;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroKnowledge;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.List;

public class HeroSelectionGridHeroAdapter extends BaseHeroSelectionAdapter {

    /**
     * Static and public, so it is shared by every instance and read directly by
     * ViewHolder.handleHeroKnowledgeState.
     */
    public static Hero mInitialHeroToCompare;
    private static boolean mIsHeroKnowledgeDisplay;

    private final boolean mIsAddBuild;
    private HeroKnowledgeController mHeroKnowledgeController;

    public HeroSelectionGridHeroAdapter(BaseActivity activity, List<Hero> heroes, Hero initialHeroToCompare, boolean isHeroKnowledgeDisplay, boolean isAddBuild, HeroKnowledgeController heroKnowledgeController) {
        super(activity, heroes);

        mInitialHeroToCompare = initialHeroToCompare;
        mIsHeroKnowledgeDisplay = isHeroKnowledgeDisplay;
        mIsAddBuild = isAddBuild;
        mHeroKnowledgeController = heroKnowledgeController;
    }

    @Override
    public void onBindViewHolder(BaseHeroSelectionAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.mHeroName.setText(holder.mHero.name);
        holder.handleHeroKnowledgeState(mBaseActivity, mHeroKnowledgeController.getHeroKnowledge(holder.mHero.alias));
    }

    @Override
    protected BaseHeroSelectionAdapter.ViewHolder getConcreteViewHolder(View view) {
        return new HeroSelectionGridHeroAdapter.ViewHolder(view);
    }

    @Override
    protected View.OnClickListener getItemViewListener(final BaseHeroSelectionAdapter.ViewHolder holder) {
        return new View.OnClickListener() {
            public void onClick(View view) {
                if (mIsAddBuild) {
                    // Uses request code 100 for the editor result.
                    mBaseActivity.startActivityForResult(HeroBuildEditActivity.getStartingIntent(mBaseActivity, holder.mHero), 100);
                    mBaseActivity.mAnalytics.trackUserAction(mBaseActivity, UserAction.SELECT_BUILD_CREATION_HERO, "Hero selection");
                } else {
                    mBaseActivity.onHeropediaHeroSelected(holder, mInitialHeroToCompare);
                    // The action logged depends on whether a compare hero is set: none means a
                    // plain heropedia pick.
                    mBaseActivity.mAnalytics.trackUserAction(mBaseActivity, mInitialHeroToCompare == null
                            ? UserAction.SELECT_HEROPEDIA_HERO : UserAction.SELECT_HERO_TO_COMPARE, "Heropedia");
                }
            }
        };
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.hero_selection_grid_item_hero;
    }

    public static class ViewHolder extends BaseHeroSelectionAdapter.ViewHolder {
        ImageView mKnowledgeIconBiography;
        ImageView mKnowledgeIconSkills;
        ImageView mKnowledgeIconCompare;
        ImageView mKnowledgeIconRecommended;
        ImageView mKnowledgeIconAddBuild;
        ImageView mKnowledgeIconStartDraft;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void handleHeroKnowledgeState(BaseActivity activity, HeroKnowledge heroKnowledge) {
            // Icons and name colour are reset first, because the holder may be recycled from
            // another hero.
            this.mKnowledgeIconBiography.setImageResource(android.R.color.transparent);
            this.mKnowledgeIconSkills.setImageResource(android.R.color.transparent);
            this.mKnowledgeIconCompare.setImageResource(android.R.color.transparent);
            this.mKnowledgeIconRecommended.setImageResource(android.R.color.transparent);
            this.mKnowledgeIconAddBuild.setImageResource(android.R.color.transparent);
            this.mKnowledgeIconStartDraft.setImageResource(android.R.color.transparent);
            this.mHeroName.setTextColor(ContextCompat.getColor(activity, R.color.text_primary));

            // In compare mode, or with knowledge display off, the avatar is drawn in full colour
            // and no icons are shown.
            if (HeroSelectionGridHeroAdapter.mInitialHeroToCompare != null || !HeroSelectionGridHeroAdapter.mIsHeroKnowledgeDisplay) {
                ImageLoader.loadHeroAvatarWithSaturation(this.mHeroAvatar, this.mHero.alias, 1f);
                return;
            }

            // A hero with no knowledge record is drawn fully desaturated.
            if (heroKnowledge == null) {
                ImageLoader.loadHeroAvatarWithSaturation(this.mHeroAvatar, this.mHero.alias, 0);
                return;
            }

            // Saturation is a base of 0.2 plus 0.12 for each visited section. Example: with
            // biography and skills visited, 0.2 + 0.12 + 0.12 = 0.44; all six would give 0.92.
            float saturation = 0.0f;
            // A complete record gets a full-colour avatar and the accent name colour, and its
            // icons stay transparent.
            if (heroKnowledge.isComplete()) {
                ImageLoader.loadHeroAvatarWithSaturation(this.mHeroAvatar, this.mHero.alias, 1f);
                this.mHeroName.setTextColor(ContextCompat.getColor(activity, R.color.accent));
            } else {
                this.mKnowledgeIconBiography.setImageResource(heroKnowledge.isBiography() ? R.drawable.hero_knowledge_icon_biography_visited : R.drawable.hero_knowledge_icon_biography_missing);
                saturation += heroKnowledge.isBiography() ? 0.12f : 0f;
                // The 0.2 base is added whether or not the biography was visited.
                saturation += 0.2f;

                this.mKnowledgeIconSkills.setImageResource(heroKnowledge.isSkills() ? R.drawable.hero_knowledge_icon_skills_visited : R.drawable.hero_knowledge_icon_skills_missing);
                saturation += heroKnowledge.isSkills() ? 0.12f : 0f;

                this.mKnowledgeIconCompare.setImageResource(heroKnowledge.isCompare() ? R.drawable.hero_knowledge_icon_compare_visited : R.drawable.hero_knowledge_icon_compare_missing);
                saturation += heroKnowledge.isCompare() ? 0.12f : 0f;

                this.mKnowledgeIconRecommended.setImageResource(heroKnowledge.isRecommended() ? R.drawable.hero_knowledge_icon_recommended_visited : R.drawable.hero_knowledge_icon_recommended_missing);
                saturation += heroKnowledge.isRecommended() ? 0.12f : 0f;

                this.mKnowledgeIconAddBuild.setImageResource(heroKnowledge.isAddBuild() ? R.drawable.hero_knowledge_icon_add_build_visited : R.drawable.hero_knowledge_icon_add_build_missing);
                saturation += heroKnowledge.isAddBuild() ? 0.12f : 0f;

                this.mKnowledgeIconStartDraft.setImageResource(heroKnowledge.isStartDraft() ? R.drawable.hero_knowledge_icon_start_draft_visited : R.drawable.hero_knowledge_icon_start_draft_missing);
                saturation += heroKnowledge.isStartDraft() ? 0.12f : 0f;

                ImageLoader.loadHeroAvatarWithSaturation(this.mHeroAvatar, this.mHero.alias, saturation);
            }
        }
    }

}
