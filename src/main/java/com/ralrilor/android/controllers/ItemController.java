/*
 * Serves game items parsed from JSON, parsing once on first request and keeping the list in memory
 * for later lookups by alias.
 */
package com.ralrilor.android.controllers;

import com.ralrilor.android.model.Item;
import com.ralrilor.android.parsers.ItemJsonParser;

import java.util.ArrayList;
import java.util.List;

public class ItemController {
    private final ItemJsonParser mItemJsonParser;
    private List<Item> mItemCache;

    public ItemController(ItemJsonParser itemJsonParser) {
        mItemJsonParser = itemJsonParser;
    }

    /**
     * Synchronized so concurrent first calls parse only once; later calls return the same cached
     * list.
     */
    public synchronized List<Item> getAllItems() {
        if (mItemCache == null) {
            mItemCache = mItemJsonParser.parse();
        }

        return mItemCache;
    }

    public synchronized Item getItem(String alias) {
        for (Item item : getAllItems()) {
            if (item.alias.equals(alias)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Unknown item: " + alias);
    }

    /**
     * Skips the "empty" placeholder alias and keeps the order and duplicates of the rest; any
     * other unknown alias makes getItem throw.
     */
    public List<Item> getItems(List<String> aliases) {
        List<Item> items = new ArrayList<>();
        for (String alias : aliases) {
            if (!"empty".equals(alias)) {
                items.add(getItem(alias));
            }
        }
        return items;
    }
}
