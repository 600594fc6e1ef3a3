/*
 * Holds a named item build as a fixed-size array of item aliases, where "empty" marks a free slot,
 * plus a hero level cap.
 */
package com.ralrilor.android.model;

import java.io.Serializable;
import java.util.Arrays;

public class ItemBuild implements Serializable {

    public final String[] itemAliases = new String[HeroBuild.MAX_ITEMS];
    public String name;
    public final int maxHeroLevel;

    /**
     * Copy constructor: the array is copied slot by slot so edits to the copy leave the source
     * untouched, while the strings themselves are shared.
     */
    public ItemBuild(ItemBuild that) {
        this.name = that.name;
        this.maxHeroLevel = that.maxHeroLevel;

        System.arraycopy(that.itemAliases, 0, this.itemAliases, 0, that.itemAliases.length);
    }

    public ItemBuild(String name, int maxHeroLevel) {
        this.name = name;
        this.maxHeroLevel = maxHeroLevel;
        emptyItemAliases();
    }

    /**
     * True only when every slot holds "empty"; a null slot counts as filled.
     */
    public boolean isEmpty() {
        for (String itemAlias : itemAliases) {
            if (!"empty".equals(itemAlias)) {
                return false;
            }
        }

        return true;
    }

    private void emptyItemAliases() {
        for (int i = 0; i < itemAliases.length; i++) {
            itemAliases[i] = "empty";
        }
    }

    /**
     * Compares the slots in order and the name; maxHeroLevel plays no part in equality, and name
     * must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemBuild itemBuild = (ItemBuild) o;

        if (!Arrays.equals(itemAliases, itemBuild.itemAliases)) return false;
        return name.equals(itemBuild.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + Arrays.hashCode(itemAliases);
        return result;
    }
}
