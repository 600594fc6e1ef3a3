/*
 * Lists the related apps, each pairing an Android package name with a title string resource and
 * the analytics UserAction tied to it.
 */
package com.ralrilor.android.utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.analytics.UserAction;

public enum AgatApps {
    TOTAL("com.ralrilor.android.lite", R.string.app_total, UserAction.OPEN_TOTAL),
    COUNTERS("com.dota2.easypick", R.string.app_counters, UserAction.OPEN_COUNTERS),
    HEROES("com.agat.dotaplusheroes", R.string.app_heroes, UserAction.OPEN_HEROES),
    ITEMS("com.dota2.easyitems", R.string.app_items, UserAction.OPEN_ITEMS),
    WALLPAPERS("com.agat.dotapluswallpapers", R.string.app_wallpapers, UserAction.OPEN_WALLPAPERS),
    SHOP("com.agat.unlocker", R.string.app_shop, UserAction.OPEN_SHOP);

    /**
     * These fields are public and not final, so any caller can reassign them, and the change
     * applies to every use of that constant.
     */
    public String appPackage;
    public UserAction userAction;
    public int titleResId;

    AgatApps(String appPackage, int titleResId, UserAction userAction) {
        this.appPackage = appPackage;
        this.titleResId = titleResId;
        this.userAction = userAction;
    }
}
