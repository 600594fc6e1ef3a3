/*
 * Serves hero data parsed once from HeroJsonParser and held in a cache sorted by alias, with
 * lookups by main attribute and by alias. The loader and the public lookups lock on the
 * controller, so the first parse happens once even with concurrent callers.
 */
package com.ralrilor.android.controllers;

import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.parsers.HeroJsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeroController {

    /**
     * Null until getAllHeroes first runs; after that it is reused and never reset.
     */
    private List<Hero> mHeroCache;
    private final HeroJsonParser mJsonParser;

    public HeroController(HeroJsonParser jsonParser) {
        this.mJsonParser = jsonParser;
    }

    /**
     * Parses and then sorts in place under the lock, so no caller sees the list unsorted.
     */
    private synchronized List<Hero> getAllHeroes() {
        if (mHeroCache == null) {
            mHeroCache = mJsonParser.parse();
            sortHeroDataByAlphabet();
        }
        return mHeroCache;
    }

    /**
     * Builds a new list on each call, in alias order, using reference equality on the attribute.
     * It returns an empty list when no hero matches.
     */
    public synchronized List<Hero> getHeroesWith(Attribute mainAttribute) {
        List<Hero> result = new ArrayList<>();
        for (Hero hero : getAllHeroes()) {
            if (hero.mainAttribute == mainAttribute) {
                result.add(hero);
            }
        }
        return result;
    }

    /**
     * Linear scan; an unknown alias throws IllegalArgumentException and a hero with a null alias
     * would throw NullPointerException.
     */
    public synchronized Hero getHeroByAlias(String heroAlias) {
        for (Hero hero : getAllHeroes()) {
            if (hero.alias.equals(heroAlias)) {
                return hero;
            }
        }
        throw new IllegalArgumentException("Unknown hero alias: " + heroAlias);
    }

    /**
     * Not synchronized itself but delegates to the synchronized lookup, so it throws for unknown
     * aliases the same way.
     */
    public String getHeroNameByAlias(String alias) {
        return getHeroByAlias(alias).name;
    }

    /**
     * Only called from getAllHeroes while the lock is held. The comparison is case-sensitive
     * lexicographic order of aliases.
     */
    private void sortHeroDataByAlphabet() {
        Collections.sort(mHeroCache, new Comparator<Hero>() {
            public int compare(Hero o1, Hero o2) {
                return o1.alias.compareTo(o2.alias);
            }
        });
    }
}
