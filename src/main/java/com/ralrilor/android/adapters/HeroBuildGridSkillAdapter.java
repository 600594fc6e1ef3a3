package com.ralrilor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralrilor.android.activities.BaseHeroBuildActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.SkillType;
import com.ralrilor.android.utils.ImageLoader;

import java.util.List;

/**
 * Draws a skill build as a five-cell grid: positions 0 to 3 are abilities from the list, position
 * 3 is the ultimate, and position 4 is the talent tree, which has no Ability. Each cell shows an
 * icon, an active or passive border, and a level image taken from drawable arrays indexed by the
 * build's current level for that cell. A highlight border appears when another point may be added
 * at the current hero level. That needs an editable build, free points and a per-kind cap tied to
 * hero level. incrementAbilityLevel and setHeroLevel change the build or the level and redraw the
 * grid.
 */
public class HeroBuildGridSkillAdapter extends BaseAdapter {

    HeroBuild mHeroBuild;
    int mHeroLevel;

    /**
     * Level images are indexed by current level. Each allowed array is one entry shorter, because
     * adding a point is allowed only below the cap: abilities 0 to 3 of 4, ultimate 0 to 2 of 3.
     */
    int[] mAbilityLevelDrawables = {R.drawable.ability_level_0, R.drawable.ability_level_1,
            R.drawable.ability_level_2, R.drawable.ability_level_3, R.drawable.ability_level_4};
    int[] mAbilityLevelAllowedDrawables = {R.drawable.ability_level_allowed_0,
            R.drawable.ability_level_allowed_1,
            R.drawable.ability_level_allowed_2, R.drawable.ability_level_allowed_3};

    int[] mUltLevelDrawables = {R.drawable.ult_level_0, R.drawable.ult_level_1,
            R.drawable.ult_level_2, R.drawable.ult_level_3};
    private int[] mUltLevelAllowedDrawables =
            {R.drawable.ult_level_allowed_0, R.drawable.ult_level_allowed_1,
                    R.drawable.ult_level_allowed_2};

    final Context mContext;
    private final List<Ability> mAbilities;

    public HeroBuildGridSkillAdapter(Context context, List<Ability> abilities, HeroBuild heroBuild) {
        super();
        this.mContext = context;
        this.mAbilities = abilities;
        this.mHeroBuild = heroBuild;
        // Hero level starts at 1 until setHeroLevel changes it.
        this.mHeroLevel = 1;
    }

    @Override
    public int getCount() {
        // get gridview size+1 since we have talent skill more than abilities
        return 5;
    }

    @Override
    public Ability getItem(int i) {
        // the last one with talent ability == skill tree
        if (i == 4) {
            // The talent tree cell has no Ability, so callers must check the view type before
            // using the item.
            return null;
        }
        // The abilities list must hold at least four entries, for positions 0 to 3.
        return mAbilities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // last item is the talent tree
        return position == 4 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        if (view == null) {
            view = newView(layoutInflater, viewGroup);
        }

        bindView(i, view);

        return view;
    }

    boolean isUpdateAllowed(int ability, int heroLevel) {
        if (!isHeroBuildEditable()) {
            return false;
        }

        if (getItemViewType(ability) == 0) {
            return isAbilityUpdateAllowed(ability, heroLevel);
        } else {
            return isTalentTreeUpdateAllowed(heroLevel);
        }
    }

    public void incrementAbilityLevel(int ability) {
        // Converts the grid position to a skill type and adds one point to the shared build. The
        // grid is then redrawn because levels and allowed states change.
        SkillType skillType = SkillType.fromAbility(ability);
        mHeroBuild.addSkillPoint(skillType);
        notifyDataSetChanged();
    }

    public void setHeroLevel(int mHeroLevel) {
        this.mHeroLevel = mHeroLevel;
        // A redraw is needed because every allowed check depends on the hero level.
        notifyDataSetChanged();
    }

    void bindView(int i, View view) {
        int viewType = getItemViewType(i);

        ImageView abilityImage = (ImageView) view.findViewById(R.id.iv_ability);
        ImageView abilityBorder = (ImageView) view.findViewById(R.id.iv_ability_border);
        ImageView abilityAllowedBorder =
                (ImageView) view.findViewById(R.id.iv_ability_allowed_border);
        ImageView abilityLevel = (ImageView) view.findViewById(R.id.iv_ability_level);

        // Picked for every cell, including the talent tree cell; the ultimate uses its own arrays
        // below.
        int[] abilityLevelDrawables =
                isUpdateAllowed(i, mHeroLevel) ? mAbilityLevelAllowedDrawables
                        : mAbilityLevelDrawables;

        if (viewType == 0) {
            Ability item = getItem(i);

            ImageLoader.loadAbilityImage(abilityImage, getItem(i).alias);

            abilityBorder.setImageResource(
                    item.active ? R.drawable.ability_border_active
                            : R.drawable.ability_border_passive);

            int[] ultLevelDrawables =
                    isUpdateAllowed(i, mHeroLevel) ? mUltLevelAllowedDrawables
                            : mUltLevelDrawables;

            // For example, a basic ability at level 2 that may still be raised shows
            // mAbilityLevelAllowedDrawables[2].
            abilityLevel.setImageResource(
                    isUlt(i) ? ultLevelDrawables[mHeroBuild.getAbilityLevel(i)]
                            : abilityLevelDrawables[mHeroBuild.getAbilityLevel(i)]);
            abilityAllowedBorder.setVisibility(!isUpdateAllowed(i, mHeroLevel) ? View.GONE
                    : View.VISIBLE);
        } else {
            abilityImage.setImageResource(R.drawable.talent_tree_icon);
            abilityBorder.setImageResource(R.drawable.ability_border_passive);
            abilityAllowedBorder
                    .setVisibility(!isTalentTreeUpdateAllowed(mHeroLevel) ? View.GONE
                            : View.VISIBLE);

            // The talent cell's image uses the build's level for position 4, indexed into the
            // ability arrays.
            abilityLevel
                    .setImageResource(abilityLevelDrawables[mHeroBuild.getAbilityLevel(i)]);
        }
    }

    private View newView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.hero_build_grid_item_skill, viewGroup, false);
    }

    public boolean isTalentTreeUpdateAllowed(int heroLevel) {
        if (!isHeroBuildEditable() || isMeepoUltTalentClash(heroLevel)) {
            return false;
        }

        final int currentTalentTreeLevel = mHeroBuild.getTalentTreeLevel();

        // Talent tree levels open every five hero levels from 10: (heroLevel - 5) / 5 gives 1 at
        // 10, 2 at 15 and 4 at 25, with a cap of 4. At hero level 9 it gives 0, so no point can be
        // added.
        return mHeroBuild.hasFreePoints() && currentTalentTreeLevel < 4
                && currentTalentTreeLevel < (heroLevel - 5) / 5;
    }

    private boolean isHeroBuildEditable() {
        // The context must be a BaseHeroBuildActivity, or this cast throws ClassCastException.
        return ((BaseHeroBuildActivity) mContext).isHeroBuildEditable();
    }

    public boolean isAbilityUpdateAllowed(int ability, int heroLevel) {
        int abilityLevel = mHeroBuild.getAbilityLevel(ability);

        if (isUlt(ability)) {
            return mHeroBuild.hasFreePoints() && abilityLevel < 3
                    && isUltUpdateAllowed(abilityLevel, heroLevel);
        }

        // A basic ability may go up while its level is below (heroLevel + 1) / 2, so level n
        // becomes reachable at hero level 2n - 1 (1, 3, 5 and 7), with a cap of 4.
        return mHeroBuild.hasFreePoints() && abilityLevel < 4
                && abilityLevel < (heroLevel + 1) / 2;
    }

    protected boolean isUltUpdateAllowed(int abilityLevel, int heroLevel) {
        // When meepo's level 10 point is already spent, the ultimate can only take its first rank
        // here, not a further one.
        if (isMeepoUltTalentClash(heroLevel) && abilityLevel > 0) {
            return false;
        }
        if (mHeroBuild.getHeroAlias().equals("meepo")) {
            // For meepo, (heroLevel + 4) / 7 gives ranks at hero levels 3, 10 and 17. For everyone
            // else, heroLevel / 6 gives ranks at 6, 12 and 18.
            return abilityLevel < (heroLevel + 1 + 3) / 7;
        }
        return abilityLevel < heroLevel / 6;
    }

    public boolean isViewTypeTalentTree(int i) {
        return getItemViewType(i) == 1;
    }

    /**
     * Index heroLevel - 1 is the skill build slot for level 10. It blocks both the talent tree and
     * extra ultimate ranks at that level.
     */
    private boolean isMeepoUltTalentClash(int heroLevel) {
        // Meepo at level 10: the skill point of that level is already spent
        return mHeroBuild.getHeroAlias().equals("meepo") && heroLevel == 10
                && mHeroBuild.getSkillBuild()[heroLevel - 1] != SkillType.NONE.get();
    }

    boolean isUlt(int position) {
        // ug hardcoded position hack
        return position == 3;
    }
}
