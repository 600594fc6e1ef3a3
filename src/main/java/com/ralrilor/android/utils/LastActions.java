/*
 * Keeps a fixed-length list of recently visited hero aliases in default SharedPreferences as a
 * JSON array, read and written with Gson. Reads fall back to a three-hero default when nothing is
 * stored.
 */
package com.ralrilor.android.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class LastActions {

    public static List<String> getLastVisitedHeroAliases(Context context) {
        final String defaultAliases = "[\"sven\", \"phantom_assassin\", \"grimstroke\"]";
        final String lastHeroAliases = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("last_visited_hero_aliases", defaultAliases);
        final Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        // Gson parses the stored JSON into a new mutable ArrayList each time, so callers may
        // change it freely.
        return new Gson().fromJson(lastHeroAliases, listType);
    }

    public static void updateLastVisitedHeroAliases(Context context, String heroAlias) {
        List<String> lastVisitedAliases = getLastVisitedHeroAliases(context);

        if (!lastVisitedAliases.contains(heroAlias)) {
            // The length stays constant: [sven, phantom_assassin, grimstroke] plus axe becomes
            // [phantom_assassin, grimstroke, axe], and an alias already listed leaves the list and
            // its order untouched.
            lastVisitedAliases.remove(0);
            lastVisitedAliases.add(heroAlias);
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("last_visited_hero_aliases", new Gson().toJson(lastVisitedAliases))
                .apply();
        }
    }
}
