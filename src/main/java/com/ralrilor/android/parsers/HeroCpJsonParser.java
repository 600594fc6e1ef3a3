/*
 * Builds, for one locale, a map from hero alias to HeroCp holding friends, enemies and victims,
 * read from per-locale allies and counters asset files. parse creates an empty HeroCp for every
 * key of the counters file, fills friends from the allies file and enemies from the counters file,
 * then derives victims by inverting the enemies, so that step must come last. The TreeMap keeps
 * the result sorted by alias. A separate method reads a video table that does not depend on
 * locale.
 */
package com.ralrilor.android.parsers;

import android.content.Context;

import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroTextTuple;
import com.ralrilor.android.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HeroCpJsonParser {
    private final Context mContext;

    public HeroCpJsonParser(final Context context) {
        mContext = context;
    }

    public Map<String, HeroCp> parse(Locale locale) {
        try {
            // The locale code picks the file names, so EN reads json/counters_en.json and
            // json/allies_en.json.
            JSONObject countersJsonObj = getJsonObject(String.format("json/counters_%s.json", locale.getCode()));
            JSONObject alliesJsonObj = getAlliesJsonObj(locale.getCode());
            //create hero list
            Map<String, HeroCp> heroList = createHeroCpMapWithEmptyObjects(countersJsonObj, locale);
            //fulfill hero list
            fulfillHeroCpListWithAllies(heroList, alliesJsonObj);
            fulfillHeroCpListWithCounters(heroList, countersJsonObj);
            fulfillHeroCpListWithVictims(heroList);

            return heroList;
        } catch (Exception e) {
            Timber.e(e, "Cannot parse JSON");
            throw new RuntimeException(e);
        }
    }

    public JSONObject getAlliesJsonObj(String code) throws IOException, JSONException {
        return getJsonObject(String.format("json/allies_%s.json", code));
    }

    /**
     * Reads the whole asset and closes the stream before parsing, so a JSON syntax error leaves no
     * stream open; IO and JSON errors propagate to the caller.
     */
    private JSONObject getJsonObject(String path) throws JSONException, IOException {
        String json;
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(path);
            json = IOUtils.toString(inputStream);
        } finally {
            IOUtils.closeSilently(inputStream);
        }
        return new JSONObject(json);
    }

    private Map<String, HeroCp> createHeroCpMapWithEmptyObjects(JSONObject jsonObject, Locale locale) {
        final Map<String, HeroCp> heroList = new TreeMap<>();
        for (final Iterator<String> i = jsonObject.keys(); i.hasNext(); ) {
            final String alias = i.next();
            final HeroCp hero = new HeroCp(alias, locale.getCode());
            heroList.put(alias, hero);
        }
        return heroList;
    }

    /**
     * Ally links are stored both ways: an entry A: {B: "text"} adds (B, "text") to A's friends and
     * (A, "text") to B's friends. Allies-file heroes missing from the map are skipped; a helper
     * missing from the map still goes into A's friends but gets no reverse entry.
     */
    private void fulfillHeroCpListWithAllies(Map<String, HeroCp> heroList, JSONObject alliesJsonObject) throws JSONException {
        for (final Iterator<String> i = alliesJsonObject.keys(); i.hasNext(); ) {
            final String alias = i.next();
            HeroCp hero = heroList.get(alias);
            if (hero == null) {
                continue;
            }
            Set<HeroTextTuple> friends = hero.getFriends();

            final JSONObject json = alliesJsonObject.getJSONObject(alias);

            for (final Iterator<String> it = json.keys(); it.hasNext(); ) {
                String helperAlias = it.next();
                String description = json.getString(helperAlias);
                HeroTextTuple friendTuple = new HeroTextTuple(helperAlias, description);
                friends.add(friendTuple);

                HeroCp helperHero = heroList.get(helperAlias);
                if(helperHero != null)
                    helperHero.getFriends().add(new HeroTextTuple(alias, description));
            }
        }
    }

    private void fulfillHeroCpListWithCounters(Map<String, HeroCp> heroList, JSONObject countersJsonObject) throws JSONException {
        for (final Iterator<String> i = countersJsonObject.keys(); i.hasNext(); ) {
            final String alias = i.next();
            // No null check is needed because the map was built from this same object's keys, so
            // every alias here has an entry.
            Set<HeroTextTuple> enemies = heroList.get(alias).getEnemies();

            final JSONObject json = countersJsonObject.getJSONObject(alias);

            for (final Iterator<String> it = json.keys(); it.hasNext(); ) {
                String enemyAlias = it.next();
                String description = json.getString(enemyAlias);
                HeroTextTuple enemyTuple = new HeroTextTuple(enemyAlias, description);
                enemies.add(enemyTuple);
            }
        }
    }

    /**
     * If A's enemies hold (B, "text"), B's victims get (A, "text"); enemies naming an alias
     * outside the map are skipped.
     */
    private void fulfillHeroCpListWithVictims(Map<String, HeroCp> heroList) {
        for (HeroCp hero : heroList.values()) {
            Set<HeroTextTuple> enemies = hero.getEnemies();
            for (HeroTextTuple enemy : enemies) {
                if (heroList.get(enemy.getAlias()) != null)
                    heroList.get(enemy.getAlias()).getVictims().add(new HeroTextTuple(hero.getAlias(), enemy.getText()));
            }
        }
    }

    /**
     * Returns alias to (key to string value) from json/counters_video.json; any read or parse
     * error is rethrown unchecked without logging.
     */
    public Map<String, Map<String, String>> getHeroCounterVideos() {
        Map<String, Map<String, String>> heroCounterVideos = new HashMap<>();
        try {
            JSONObject allHeroesJsonObject = getJsonObject("json/counters_video.json");
            for (final Iterator<String> keys = allHeroesJsonObject.keys(); keys.hasNext(); ) {
                String heroAlias = keys.next();
                JSONObject heroJsonObject = allHeroesJsonObject.getJSONObject(heroAlias);

                Map<String, String> videos = new HashMap<>();
                for (final Iterator<String> heroKeys = heroJsonObject.keys(); heroKeys.hasNext(); ) {
                    String key = heroKeys.next();
                    String url = heroJsonObject.getString(key);
                    videos.put(key, url);
                }
                heroCounterVideos.put(heroAlias, videos);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return heroCounterVideos;
    }

    /**
     * Each constant carries the code inserted into the asset file names and passed to every
     * HeroCp.
     */
    public enum Locale {
        EN("en"), RU("ru");

        private final String code;

        Locale(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
