/*
 * Backs a grid with sticky headers that shows only non-derivative items, sorted into groups by
 * type, with each cell showing only the item's image. Header ids are a type's index in mSortOrder,
 * so neighbouring items of the same type share one header showing the type's name and icon. The
 * Filter from getFilter matches the search text against item names and replaces mFilteredItems
 * with the result. getCount, getItem and the header methods then read that list, and an empty
 * query restores the full core list.
 */
package com.ralrilor.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.StringUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemsGridItemAdapter extends BaseAdapter implements Filterable, StickyGridHeadersSimpleAdapter {

    private final List<Item> mItems;
    private List<Item> mFilteredItems;
    private final Context mContext;

    public ItemsGridItemAdapter(Context context, List<Item> items) {
        mContext = context;
        // getCoreItems builds a new list, so the sort below never reorders the caller's list.
        // mFilteredItems starts as the same object as mItems, so sorting one sorts both.
        mItems = getCoreItems(items);
        mFilteredItems = mItems;
        Collections.sort(mFilteredItems, new Comparator<Item>() {
            @Override
            public int compare(Item item0, Item item1) {
                // Orders by each type's position in mSortOrder. For example, CONSUMABLE (0)
                // against ROSHAN (11) gives 0 - 11 = -11, so consumables come first. A type not in
                // the list gets -1 and sorts before CONSUMABLE. Collections.sort is stable, so
                // items of one type keep their input order.
                return mSortOrder.indexOf(item0.type) - mSortOrder.indexOf(item1.type);
            }
        });
    }

    private List<Item> getCoreItems(List<Item> items) {
        List<Item> coreItems = new ArrayList<>();
        for (Item item : items) {
            if (!item.derivative) {
                coreItems.add(item);
            }
        }
        return coreItems;
    }

    @Override
    public int getCount() {
        return mFilteredItems == null ? 0 : mFilteredItems.size();
    }

    @Override
    public Item getItem(int position) {
        return mFilteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so one id can point to a different item after the filter
        // changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a cell only when there is no recycled view to reuse.
            convertView = newView(LayoutInflater.from(mContext), parent);
        }
        bindView(getItem(position), convertView);

        return convertView;
    }

    private void bindView(Item item, View view) {
        // The root of the cell layout must be an ImageView, or this cast fails.
        ImageLoader.loadItemImage((ImageView) view, item.alias);
    }

    private View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.items_grid_item_item, parent, false);
    }

    @Override
    public long getHeaderId(int itemPosition) {
        // Headers group correctly only because the list is sorted by this same index. Filtering
        // keeps that order because filterItems walks mItems in order.
        return mSortOrder.indexOf(mFilteredItems.get(itemPosition).type);
    }

    @Override
    public View getHeaderView(int itemPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newHeaderView(LayoutInflater.from(mContext), parent);
        }
        bindHeaderView(getItem(itemPosition).type, convertView);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // Android runs performFiltering off the UI thread. filterItems only reads mItems,
                // which is not reassigned after construction.
                List<Item> filterItems = filterItems(charSequence.toString());
                filterResults.values = filterItems;
                filterResults.count = filterItems.size();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread. The list is swapped and then the grid is
                // notified, so it redraws from the new list.
                mFilteredItems = (List<Item>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    private View newHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.items_item_type_header, parent, false);
    }

    private void bindHeaderView(Item.Type type, View view) {
        ((TextView) view.findViewById(R.id.tv_item_type)).setText(mContext.getText(type.textResId));
        ((TextView) view.findViewById(R.id.tv_item_type)).setCompoundDrawablesWithIntrinsicBounds(type.iconResId, 0, 0, 0);
    }

    private List<Item> filterItems(String filterBy) {
        // A null or empty query returns mItems itself, not a copy.
        if (TextUtils.isEmpty(filterBy)) {
            return mItems;
        } else {
            List<Item> filteredItems = new ArrayList<>();
            // The query and each name are both lowercased, so case does not affect the match.
            filterBy = filterBy.toLowerCase();
            for (Item item : mItems) {
                if (StringUtils.checkSuperMatches(filterBy, item.name.toLowerCase())) {
                    filteredItems.add(item);
                }
            }
            return filteredItems;
        }
    }

    /**
     * Sets both the sort order and the header ids. A type missing from this list gets index -1 in
     * both.
     */
    private static final List<Item.Type> mSortOrder = Arrays.asList(
            Item.Type.CONSUMABLE,
            Item.Type.ATTRIBUTE,
            Item.Type.ARMAMENT,
            Item.Type.ARCANE,
            Item.Type.COMMON,
            Item.Type.SUPPORT,
            Item.Type.CASTER,
            Item.Type.ARMOR,
            Item.Type.WEAPON,
            Item.Type.ARTIFACT,
            Item.Type.SECRET_SHOP,
            Item.Type.ROSHAN);
}
