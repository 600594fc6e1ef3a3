/*
 * Shows a hero's abilities as a RecyclerView list, one row per Ability in the list given to the
 * constructor. onCreateViewHolder inflates a row, and the ViewHolder binds its widgets through
 * ButterKnife. onBindViewHolder fills those widgets from the ability at that position and makes a
 * tap open that ability's tooltip through the activity. The caller's list is stored as given, and
 * getItemCount reads its size on each call.
 */
package com.ralrilor.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.utils.ImageLoader;

import java.util.List;

public class HeropediaListSkillAdapter extends RecyclerView.Adapter<HeropediaListSkillAdapter.ViewHolder> {

    private final BaseActivity mActivity;
    private final List<Ability> mAbilities;

    public HeropediaListSkillAdapter(BaseActivity activity, List<Ability> abilities) {
        mActivity = activity;
        mAbilities = abilities;
    }

    @Override
    public HeropediaListSkillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.heropedia_list_item_skill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeropediaListSkillAdapter.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture it. Each bind replaces the row's
        // listener, so a recycled row opens the tooltip of the ability it now shows.
        final Ability ability = mAbilities.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.showAbilityTooltipDialog(ability, false);
            }
        });
        holder.skillName.setText(ability.name);
        ImageLoader.loadAbilityImage(holder.skillImage, ability.alias);
        // The border marks the ability as active or passive.
        holder.skillImageBorder.setImageResource(ability.active ? R.drawable.ability_border_active : R.drawable.ability_border_passive);
        // Visibility is set in both branches because rows are recycled. A row hidden for an
        // ability with no cooldown would otherwise stay hidden when reused for one that has a
        // cooldown. A null or empty cooldown hides the view.
        if (TextUtils.isEmpty(ability.cooldown)) {
            holder.skillCooldown.setVisibility(View.GONE);
        } else {
            holder.skillCooldown.setVisibility(View.VISIBLE);
            holder.skillCooldown.setText(ability.cooldown);
        }
        // Same recycling rule as the cooldown: a null or empty mana cost hides the view, and any
        // other value shows it again.
        if (TextUtils.isEmpty(ability.manaCost)) {
            holder.skillManaCost.setVisibility(View.GONE);
        } else {
            holder.skillManaCost.setVisibility(View.VISIBLE);
            holder.skillManaCost.setText(ability.manaCost);
        }
    }

    @Override
    public int getItemCount() {
        return mAbilities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView skillName;
        ImageView skillImage;
        ImageView skillImageBorder;
        TextView skillCooldown;
        TextView skillManaCost;

        /**
         * Holds the same row view that is passed to super and hides the base class field of the
         * same name, so holder.itemView in the adapter refers to this one.
         */
        private final View itemView;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            // Fills the five widget fields by id from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
