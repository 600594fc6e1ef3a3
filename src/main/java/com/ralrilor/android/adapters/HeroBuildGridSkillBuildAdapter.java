/*
 * Renders a hero's skill build as a grid with MAX_HERO_LEVEL rows of five ability columns, one
 * cell per position, each coloured as active, potential or inactive. The constructor clears a
 * stored build that contains the attributes value and resolves the three colours. Cell states live
 * in mSkillStates, which only calculateSkillBuild fills, and only notifyDataSetChanged calls it.
 * So that call has to come before the first getView. getView turns a flat position into a level
 * row and an ability column, then draws that cell's state.
 */
package com.ralrilor.android.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.SkillType;

import java.util.Arrays;

public class HeroBuildGridSkillBuildAdapter extends BaseAdapter {

    private final Context mContext;
    private final HeroBuild mHeroBuild;
    private final int mColorSkillActive;
    private final int mColorSkillPotential;
    private final int mColorSkillInactive;

    /**
     * Indexed [levelIndex][abilityIndex]; null until notifyDataSetChanged runs, and replaced with
     * a new array on each later call.
     */
    private SkillState[][] mSkillStates;

    public HeroBuildGridSkillBuildAdapter(Context context, HeroBuild heroBuild) {
        mContext = context;
        mHeroBuild = heroBuild;

        int[] skillBuild = mHeroBuild.getSkillBuild();
        // When any slot holds the attributes value, every slot of the array returned by
        // getSkillBuild is overwritten with NONE before any states are computed.
        if (isSkillBuildLegacy(skillBuild)) {
            cleanLegacySkillBuild(skillBuild);
        }

        mColorSkillActive = ContextCompat.getColor(mContext, R.color.skill_active);
        mColorSkillPotential = ContextCompat.getColor(mContext, R.color.skill_potential);
        mColorSkillInactive = ContextCompat.getColor(mContext, R.color.skill_inactive);
    }

    @Override
    public int getCount() {
        // Five columns per level, so positions run from 0 to MAX_HERO_LEVEL * 5 - 1.
        return HeroBuild.MAX_HERO_LEVEL * 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.hero_build_grid_item_skill_build, parent, false);
        }

        // Example: position 12 gives levelIndex 2 and abilityIndex 2, displayed as level 3.
        int levelIndex = position / 5;
        int abilityIndex = position - (5 * levelIndex);

        // Throws if mSkillStates has not been built yet by notifyDataSetChanged.
        SkillState state = mSkillStates[levelIndex][abilityIndex];
        int level = levelIndex + 1;
        int skillBuildColor = mColorSkillInactive;
        String textValue = null;
        boolean isAttributePosition = false;

        switch (state) {
            case ACTIVE:
                textValue = String.valueOf(level);
                skillBuildColor = mColorSkillActive;
                // In an active row, the attributes column (ATTRIBUTES value minus one) shows a
                // left or right talent drawable instead of the level number. The side depends on
                // whether the stored skill value for this level equals LEFT.
                if (abilityIndex == SkillType.ATTRIBUTES.get() - 1) {
                    isAttributePosition = true;
                    ((TextView) convertView).setText(null);
                    if (mHeroBuild.getSkillBuild()[levelIndex] == SkillType.LEFT.get()) {
                        convertView.setBackgroundResource(R.drawable.talent_tree_left_full);
                    } else {
                        convertView.setBackgroundResource(R.drawable.talent_tree_right_full);
                    }
                }
                break;

            // Potential cells get the potential colour but no text; textValue stays null.
            case POTENTIAL:
                skillBuildColor = mColorSkillPotential;
                break;
        }

        // Attribute cells keep the drawable and the null text set above. Every other cell gets its
        // text reset, to null when not active, because convertView may be recycled.
        if (!isAttributePosition) {
            // The cast needs the root of the inflated item layout to be a TextView.
            TextView textView = (TextView) convertView;
            textView.setText(textValue);
            convertView.setBackgroundColor(skillBuildColor);
        }

        return convertView;
    }

    /**
     * States are recomputed before the base class notifies observers, so the redraw it triggers
     * reads the fresh states.
     */
    @Override
    public void notifyDataSetChanged() {
        calculateSkillBuild();
        super.notifyDataSetChanged();
    }

    private void calculateSkillBuild() {
        mSkillStates = new SkillState[HeroBuild.MAX_HERO_LEVEL][5]; // 25 levels in hero build

        int[] abilities = new int[5]; // points spent per ability column
        for (int levelIndex = 0; levelIndex < HeroBuild.MAX_HERO_LEVEL; levelIndex++) {
            SkillType skill = mHeroBuild.getSkillType(levelIndex);
            // On a level with a chosen skill, only the chosen column is ACTIVE and only its
            // counter rises; every other column in that row is INACTIVE.
            if (skill != SkillType.NONE) {
                for (int abilityIndex = 0; abilityIndex < 5; abilityIndex++) {
                    boolean achieved = abilityIndex == skill.toAbilityPosition();
                    if (achieved) {
                        mSkillStates[levelIndex][abilityIndex] = SkillState.ACTIVE;
                        abilities[abilityIndex]++;
                    } else {
                        mSkillStates[levelIndex][abilityIndex] = SkillState.INACTIVE;
                    }
                }
            } else {
                for (int abilityIndex = 0; abilityIndex < 5; abilityIndex++) {
                    // Empty levels at or above the hero's current level are all inactive and leave
                    // the counters alone.
                    if (levelIndex >= mHeroBuild.getHeroLevel()) {
                        mSkillStates[levelIndex][abilityIndex] = SkillState.INACTIVE;
                        continue;
                    }

                    // A column is potential when its count differs from its cap and
                    // isUpdateAllowed accepts one more point at this level, given the points
                    // counted so far.
                    boolean abilityPotential = abilities[abilityIndex] != getMaxAbilityLevel(abilityIndex) &&
                            mHeroBuild.isUpdateAllowed(SkillType.fromAbility(abilityIndex), abilities[abilityIndex], levelIndex);

                    if (abilityPotential) {
                        // Potential points raise the count as well, so later levels see them as
                        // already spent. Until ACTIVE levels raise it, a column with cap 4 can be
                        // marked potential on at most four empty levels.
                        abilities[abilityIndex]++;
                        mSkillStates[levelIndex][abilityIndex] = SkillState.POTENTIAL;
                    } else {
                        mSkillStates[levelIndex][abilityIndex] = SkillState.INACTIVE;
                    }
                }
            }
        }
    }

    /**
     * Point caps per column. Columns 0 to 2 allow 4, or 7 for the alias "invoker". Column 3 allows
     * 3, or 0 for "invoker". Column 4 allows 4.
     */
    private int getMaxAbilityLevel(int abilityIndex) {
        boolean isInvoker = mHeroBuild.getHeroAlias().equals("invoker");
        if (abilityIndex < 3) {
            return isInvoker ? 7 : 4;
        } else if (abilityIndex == 3) {
            return isInvoker ? 0 : 3;
        } else {
            return 4;
        }
    }

    /**
     * A skill build containing the attributes value is treated as legacy and gets cleared.
     */
    private boolean isSkillBuildLegacy(int[] skillBuild) {
        for (int element : skillBuild) {
            if (element == SkillType.ATTRIBUTES.get()) {
                return true;
            }
        }

        return false;
    }

    private void cleanLegacySkillBuild(int[] skillBuild) {
        Arrays.fill(skillBuild, SkillType.NONE.get());
    }

    /**
     * Each state maps to one of the three colours resolved in the constructor.
     */
    private enum SkillState {
        ACTIVE,
        POTENTIAL,
        INACTIVE
    }

}
