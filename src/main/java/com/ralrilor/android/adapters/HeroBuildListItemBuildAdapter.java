/*
 * Lists a hero build's item builds. Each row shows a name, a row of item images and a total cost,
 * and rows are recycled through a ViewHolder kept in the view's tag. Builds at index
 * MAX_CORE_ITEM_BUILDS and above get an edit icon, a selector background and a click that opens a
 * rename dialog, but only while the activity reports the hero build editable. setItemBuildName
 * writes a new name back and refreshes the list. setTotalCosts copies costs into a fixed-size
 * array without refreshing.
 */
package com.ralrilor.android.adapters;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseHeroBuildActivity;
import com.ralrilor.android.fragments.dialogs.ItemBuildNameDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.ItemBuild;
import com.ralrilor.android.utils.ImageLoader;

public class HeroBuildListItemBuildAdapter extends BaseAdapter {

    private final BaseHeroBuildActivity mActivity;
    private final ItemBuild[] mItemBuilds;
    /**
     * Sized to MAX_ITEM_BUILDS regardless of how many builds were passed in, and read by position
     * in bindView.
     */
    private final int[] mTotalCosts;

    public HeroBuildListItemBuildAdapter(BaseHeroBuildActivity activity, ItemBuild[] itemBuilds) {
        mActivity = activity;
        mItemBuilds = itemBuilds;
        mTotalCosts = new int[HeroBuild.MAX_ITEM_BUILDS];
    }

    @Override
    public int getCount() {
        return mItemBuilds.length;
    }

    @Override
    public ItemBuild getItem(int position) {
        return mItemBuilds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(mActivity);
            convertView = newView(inflater, parent);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);

        return convertView;
    }

    private View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.hero_build_list_item_item_build, parent, false);
    }

    private void bindView(ViewHolder holder, final int position) {
        final ItemBuild itemBuild = getItem(position);
        // Example: if MAX_CORE_ITEM_BUILDS were 2, positions 0 and 1 stay read-only and position 2
        // onward can be renamed.
        final boolean editable = position >= HeroBuild.MAX_CORE_ITEM_BUILDS;

        holder.itemBuildName.setText(itemBuild.name);
        holder.itemBuildName.setCompoundDrawablesWithIntrinsicBounds(0, 0, editable && mActivity.isHeroBuildEditable() ? R.drawable.ic_mode_edit_white_18dp : 0, 0);
        holder.itemBuildName.setBackgroundDrawable(editable && mActivity.isHeroBuildEditable() ? ContextCompat.getDrawable(mActivity, R.drawable.item_build_name_selector) : null);
        // Passing null removes any listener left on a recycled row that was editable before.
        holder.itemBuildName.setOnClickListener(editable && mActivity.isHeroBuildEditable() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemBuildNameDialog(position, itemBuild.name);
            }
        } : null);

        holder.totalCost.setVisibility(View.VISIBLE);
        holder.itemBuildName.setClickable(true);
        holder.totalCost.setText(String.valueOf(mTotalCosts[position]));

        // Every image is cleared first, because a recycled row may have shown a longer build than
        // this one.
        for (int i = 0; i < holder.items.getChildCount(); i++) {
            final ImageView item = (ImageView) holder.items.getChildAt(i);
            item.setImageResource(android.R.color.transparent);
        }
  
        // Fills the first itemAliases.length image children, so the row layout needs at least that
        // many children.
        for (int i = 0; i < itemBuild.itemAliases.length; i++) {
            final ImageView item = (ImageView) holder.items.getChildAt(i);
            ImageLoader.loadItemImage(item, itemBuild.itemAliases[i]);
            // Each image view keeps its item alias as its tag.
            item.setTag(itemBuild.itemAliases[i]);
        }
    }

    /**
     * Changes the name on the shared ItemBuild object itself, then redraws the list.
     */
    public void setItemBuildName(int position, String name) {
        mItemBuilds[position].name = name;
        notifyDataSetChanged();
    }

    public void setTotalCosts(int[] totalCosts) {
        // totalCosts may hold at most MAX_ITEM_BUILDS entries. Nothing is redrawn here, so the new
        // costs appear on the next bind.
        System.arraycopy(totalCosts, 0, mTotalCosts, 0, totalCosts.length);
    }

    private void showItemBuildNameDialog(int itemBuildIndex, String currentName) {
        ItemBuildNameDialog.newInstance(itemBuildIndex, currentName).show(mActivity.getSupportFragmentManager(), ItemBuildNameDialog.TAG);
    }

    static class ViewHolder {

        TextView itemBuildName;
        LinearLayout items;
        TextView totalCost;

        /**
         * ButterKnife fills the three fields through the generated binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
