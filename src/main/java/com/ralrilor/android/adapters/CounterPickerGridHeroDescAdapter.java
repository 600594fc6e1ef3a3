/*
 * Fills a grid of heroes related to the one described, building each item from a HeroTextTuple. A
 * tuple whose alias equals the add_relation_code string becomes an add relation tile that calls
 * onAddRelation. Every other tile shows the hero name, is grayed when its hero is already in the
 * team pick, and reports its alias through onHeroCpSelection. The tuples arrive as a Set and are
 * copied into a list, so item order follows the set's iteration order.
 */
package com.ralrilor.android.adapters;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroTextTuple;
import com.ralrilor.android.utils.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CounterPickerGridHeroDescAdapter extends RecyclerView.Adapter<CounterPickerGridHeroDescAdapter.ViewHolder> {

    private final HeroController mHeroController;
    private final HeroCpController mHeroCpController;
    private final BaseActivity mActivity;
    /**
     * Replaced wholesale by setHeroTextTuple; adapter positions index this list.
     */
    private List<HeroTextTuple> mHeroTextTuples;
    private final HashMap<Integer, HeroCp> mTeamPick;
    private final Listener mListener;

    public CounterPickerGridHeroDescAdapter(BaseActivity activity,
                                            HeroController heroController,
                                            HeroCpController heroCpController,
                                            Set<HeroTextTuple> heroTextTuples,
                                            HashMap<Integer, HeroCp> teamPick,
                                            Listener listener) {
        mActivity = activity;
        mHeroController = heroController;
        mHeroCpController = heroCpController;
        // Copying to a list gives the tuples stable positions for the adapter.
        mHeroTextTuples = new ArrayList<>(heroTextTuples);
        mTeamPick = teamPick;
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.counter_picker_grid_item_hero, parent, false);
        return new ViewHolder(rootView);
    }


    public void setHeroTextTuple(Set<HeroTextTuple> heroTextTuples) {
        // Does not notify the adapter; callers must do so for the grid to redraw.
        mHeroTextTuples = new ArrayList<>(heroTextTuples);
    }


    /**
     * It is used to init the view object layout, it based on a {@link HeroCp} reference
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final HeroTextTuple tuple = mHeroTextTuples.get(position);
        // The avatar is loaded before the branch, so the add relation tile also gets one for its
        // code alias.
        ImageLoader.loadHeroCpAvatar(mActivity, holder.mHeroAvatar, tuple.getAlias(), tuple.isCustom());

        if (tuple.getAlias().equals(mActivity.getString(R.string.add_relation_code))) {
            holder.mHeroName.setText(mActivity.getString(R.string.add_relation));
            holder.mHeroName.setTextColor(Color.WHITE);
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAddRelation();
                }
            });
            // Returning here skips the name lookup and team pick coloring for the add relation
            // tile.
            return;
        }

        holder.mHeroName.setText(mHeroController.getHeroNameByAlias(tuple.getAlias()));

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the alias matches the item's
                // current place rather than the position it was bound at.
                mListener.onHeroCpSelection(mHeroTextTuples.get(holder.getAdapterPosition()).getAlias());
            }
        });

        // The alias is resolved to a HeroCp and compared with the team pick values by equality.
        // Both branches set a color, so a recycled view never keeps a stale gray.
        if((mTeamPick != null) && mTeamPick.values().contains(mHeroCpController
                .getHeroCpByAlias(mHeroTextTuples.get(position).getAlias()))) {
            holder.mHeroName.setTextColor(ContextCompat.getColor(mActivity, R.color.trans_gray_text));
        } else {
            holder.mHeroName.setTextColor(Color.WHITE);
        }
    }


    /**
     * Returns the size of the adapter which base on HeroTextTuple instance
     */
    @Override
    public int getItemCount() {
        // Includes the add relation tile when the set contains one.
        return mHeroTextTuples.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder implements Serializable {
        @BindView(R.id.hero_avatar)
        ImageView mHeroAvatar;
        @BindView(R.id.hero_name)
        TextView mHeroName;

        final View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the host to react to taps, either on a hero alias or as a request to add a
     * relation.
     */
    public interface Listener {
        void onHeroCpSelection(String alias);

        void onAddRelation();
    }
}
