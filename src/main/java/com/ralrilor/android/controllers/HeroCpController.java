/*
 * Keeps hero counter-pick records (HeroCp) in a database table and merges them with data parsed
 * from JSON, caching reads for the current language. Reads run on the calling thread. Saves run
 * through an AsyncTask that, for multi-record saves, broadcasts a local intent once it finishes.
 * The database helper and broadcast manager are static and set by the constructor, so a controller
 * must be built before any save task runs. The JSON-to-DB sync keeps user-edited (custom) rows and
 * takes everything else from JSON.
 */
package com.ralrilor.android.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.parsers.HeroCpJsonParser;
import com.ralrilor.android.utils.Preferences;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class HeroCpController {
    private final HeroCpJsonParser mJsonParser;
    /**
     * Static so the static SaveHeroCpsTask can reach it; each new controller overwrites the value
     * shared by all instances.
     */
    private static DatabaseHelper mDbHelper;
    private static LocalBroadcastManager mLocalBroadcastManager;
    private List<HeroCp> mHeroCache;
    /**
     * Outer key is a hero alias and inner key an opposing hero alias, mapping to a video URL;
     * loaded from the parser on first use.
     */
    private Map<String, Map<String, String>> mHeroCounterVideosCache;
    private String mLang;

    public HeroCpController(Context context, HeroCpJsonParser jsonParser, String lang) {
        mDbHelper = DatabaseHelper.getInstance(context);
        mJsonParser = jsonParser;
        mLang = lang;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Holds only one locale: RU when mLang begins with RU's code, otherwise EN. An empty result is
     * not cached, so the database is queried again on the next call.
     */
    public List<HeroCp> getAllHeroCps() {
        if (mHeroCache == null || mHeroCache.isEmpty()) {
            mHeroCache = getHeroCpsFromDbByLocale(mLang.startsWith(HeroCpJsonParser.Locale.RU.getCode())
                                                  ? HeroCpJsonParser.Locale.RU
                                                  : HeroCpJsonParser.Locale.EN);
        }

        return mHeroCache;
    }

    /**
     * Linear scan over the cached list; throws rather than returning null when no alias matches.
     */
    public HeroCp getHeroCpByAlias(String heroAlias) {
        for (HeroCp heroCp : getAllHeroCps())
            if (heroCp.getAlias().equals(heroAlias))
                return heroCp;
        throw new IllegalArgumentException("Unknown hero alias: " + heroAlias);
    }

    public void saveHeroCp(HeroCp heroCp) {
        // Marking the record custom makes prepareResultData keep this copy over the JSON one on
        // the next sync. A single-record save does not broadcast ACTION_HERO_CP_DATA_STORED.
        heroCp.setCustom(true);
        new SaveHeroCpsTask().execute(heroCp);
        Preferences.setRelationsUpdatedToday();
    }

    public String getHeroCpEnemyVideoUrl(String heroAlias, String enemyAlias) {
        if (mHeroCounterVideosCache == null) {
            mHeroCounterVideosCache = mJsonParser.getHeroCounterVideos();
        }
        if (mHeroCounterVideosCache.containsKey(heroAlias)) {
            return mHeroCounterVideosCache.get(heroAlias).get(enemyAlias);
        }

        return null;
    }

    /**
     * Looks up the victim's entry and reads the hero alias inside it, so the victim's video
     * against this hero is returned. Returns null if either key is absent.
     */
    public String getHeroCpVictimVideoUrl(String heroAlias, String victimAlias) {
        if (mHeroCounterVideosCache == null) {
            mHeroCounterVideosCache = mJsonParser.getHeroCounterVideos();
        }
        if (mHeroCounterVideosCache.containsKey(victimAlias)) {
            return mHeroCounterVideosCache.get(victimAlias).get(heroAlias);
        }

        return null;
    }
    /**
     * The table is cleared synchronously and refilled asynchronously, so readers in between see no
     * rows. Rows whose alias and locale pair has no JSON counterpart are lost.
     */
    public void forwardCounterPickerDataFromJsonToDb() {
        List<HeroCp> resultData = prepareResultData(getDbData(), getJsonData());
        clearHeroCpDbTable();
        saveHeroCps(resultData.toArray(new HeroCp[resultData.size()]));
    }

    private List<HeroCp> getDbData() {
        List<HeroCp> dbHeroCps = new ArrayList<>();
        for (HeroCpJsonParser.Locale locale : HeroCpJsonParser.Locale.values()) {
            dbHeroCps.addAll(getHeroCpsFromDbByLocale(locale));
        }
        return dbHeroCps;
    }

    private List<HeroCp> getJsonData() {
        List<HeroCp> jsonHeroCps = new ArrayList<>();
        for (HeroCpJsonParser.Locale locale : HeroCpJsonParser.Locale.values()) {
            jsonHeroCps.addAll(mJsonParser.parse(locale).values());
        }
        return jsonHeroCps;
    }

    /**
     * With an empty DB every JSON record is used. Otherwise each JSON record is kept unless a
     * custom DB row shares its alias and locale. For example, JSON {a/EN, b/EN} with DB {a/EN
     * custom, c/EN} yields {a/EN from DB, b/EN from JSON}.
     */
    private List<HeroCp> prepareResultData(List<HeroCp> dbHeroCps, List<HeroCp> jsonHeroCps) {
        List<HeroCp> resultHeroCps = new ArrayList<>();
        if (dbHeroCps.isEmpty()) {
            resultHeroCps.addAll(jsonHeroCps);
        } else {
            for (HeroCp jsonHeroCp : jsonHeroCps) {
                HeroCp dbHeroCp = getCorrespondingHeroCpFromDbData(dbHeroCps, jsonHeroCp);
                if (dbHeroCp != null && dbHeroCp.isCustom()) {
                    resultHeroCps.add(dbHeroCp);
                } else {
                    resultHeroCps.add(jsonHeroCp);
                }
            }
        }
        return resultHeroCps;
    }

    /**
     * Matches on alias and locale together, because the same alias exists once per locale. Returns
     * the first match or null.
     */
    private HeroCp getCorrespondingHeroCpFromDbData(List<HeroCp> dbHeroCps, HeroCp heroCp) {
        for (HeroCp dbHeroCp : dbHeroCps) {
            if (heroCp.getAlias().equals(dbHeroCp.getAlias()) && heroCp.getLocale().equals(dbHeroCp.getLocale())) {
                return dbHeroCp;
            }
        }
        return null;
    }

    /**
     * A failure is only logged, and the caller still goes on to save; createOrUpdate then
     * overwrites rows with matching ids.
     */
    private void clearHeroCpDbTable() {
        try {
            mDbHelper.getHeroCpDao().executeRaw("delete from hero_cp");
        } catch (SQLException e) {
            Timber.e(e, "Cannot clear the heroCps data from the database.");
        }
    }

    /**
     * Uses LIKE with the bare code as the pattern, with no wildcards added. On SQLException the
     * error is logged and null is returned instead of a list.
     */
    private List<HeroCp> getHeroCpsFromDbByLocale(final HeroCpJsonParser.Locale locale) {
        List<HeroCp> dbHeroCps = null;
        try {
            dbHeroCps = mDbHelper.getHeroCpDao().queryBuilder().where()
                                 .like("locale", locale.getCode()).query();
        } catch (SQLException e) {
            Timber.e(e, "Cannot read the heroCp data from the database.");
        }

        return dbHeroCps;
    }

    private void saveHeroCps(HeroCp... heroCps) {
        new SaveHeroCpsTask().execute(heroCps);
    }

    /**
     * Each record is saved separately: a failed record is logged and skipped, and the rest are
     * still written.
     */
    private static class SaveHeroCpsTask extends AsyncTask<HeroCp, Void, Boolean> {
        @Override
        protected Boolean doInBackground(HeroCp... heroCps) {
            for (HeroCp heroCp : heroCps) {
                try {
                    mDbHelper.getHeroCpDao().createOrUpdate(heroCp);
                    Timber.d("The heroCp for '" + heroCp.getAlias() + "' has been successfully saved " +
                             "to the database.");
                } catch (SQLException e) {
                    Timber.e(e, "Cannot save the heroCp for '" + heroCp.getAlias() + "' to " +
                                "the database.");
                }
            }
            // Only bulk saves announce that the data has been stored
            return heroCps.length > 1;
        }

        @Override
        protected void onPostExecute(Boolean notify) {
            if (notify) {
                Intent intent = new Intent("com.ralrilor.android.lite.ACTION_HERO_CP_DATA_STORED");
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        }
    }
}
