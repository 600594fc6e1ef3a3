package com.ralrilor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a build's chosen items as a fixed grid of HeroBuild.MAX_ITEMS slots, where a free slot
 * holds a placeholder item with alias "empty". The constructor fills every slot with the
 * placeholder and then copies the given items into the first slots. insertItem fills the first
 * free slot, and removeItem puts the placeholder back; both refresh the grid. Free slots are drawn
 * as transparent images, and other slots as their item's image.
 */
public class HeroBuildGridSelectedItemAdapter extends BaseAdapter {

  private final Context mContext;
  private final List<Item> mItems;
  /**
   * One placeholder instance is shared by all free slots; a slot counts as free by its alias, not
   * by identity.
   */
  private final Item EMPTY_ITEM = new Item("empty");
  private final List<Item> EMPTY_ITEMS = new ArrayList<>(HeroBuild.MAX_ITEMS);

  public HeroBuildGridSelectedItemAdapter(Context context, List<Item> items) {
    for (int i = 0; i < HeroBuild.MAX_ITEMS; i++) {
      EMPTY_ITEMS.add(EMPTY_ITEM);
    }
    // mItems is the same list as EMPTY_ITEMS, so it always has exactly MAX_ITEMS slots.
    mItems = this.EMPTY_ITEMS;
    mContext = context;
    // The given list must not be longer than MAX_ITEMS, because set past the last slot throws
    // IndexOutOfBoundsException.
    for (int i = 0; i < items.size(); i++) {
      mItems.set(i, items.get(i));
    }
  }

  @Override
  public int getCount() {
    return mItems.size();
  }

  @Override
  public Item getItem(int i) {
    return mItems.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    final LayoutInflater layoutInflater = LayoutInflater.from(mContext);

    if (view == null) {
      view = newView(layoutInflater, viewGroup);
    }

    final Item currentItem = getItem(i);
    // The inflated layout's root must be an ImageView for this cast to work.
    bindView(currentItem, (ImageView) view);

    return view;
  }

  public void insertItem(Item item) {
    // If no slot is free, the item is dropped and the grid is not refreshed.
    for (int i = 0; i < getCount(); i++) {
      if ("empty".equals(getItem(i).alias)) {
        mItems.set(i, item);
        this.notifyDataSetChanged();
        break;
      }
    }
  }

  public void removeItem(int position) {
    // Clearing a slot that is already free does nothing and skips the refresh.
    if ("empty".equals(getItem(position).alias)) {
      return;
    }
    mItems.set(position, EMPTY_ITEM);
    this.notifyDataSetChanged();
  }

  private View newView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(R.layout.hero_build_grid_item_selected_item, parent, false);
  }

  private void bindView(Item item, ImageView itemView) {

    if (item.alias.equals("empty")) {
      ImageLoader.loadTransparent(itemView);
    } else {
      ImageLoader.loadItemImage(itemView, item.alias);
    }
  }
}
