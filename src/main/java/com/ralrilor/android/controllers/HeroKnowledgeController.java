/*
 * Reads and writes per-hero knowledge records in the database. Reads run synchronously and report
 * failures as empty results, while saves are handed to a background AsyncTask.
 */
package com.ralrilor.android.controllers;

import android.content.Context;
import android.os.AsyncTask;

import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.model.HeroKnowledge;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class HeroKnowledgeController {
    private final DatabaseHelper mDbHelper;

    public HeroKnowledgeController(Context context) {
        mDbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Returns an empty immutable list when the query fails, so callers cannot tell a failure from
     * an empty table.
     */
    public List<HeroKnowledge> getHeroKnowledges() {
        try {
            return mDbHelper.getHeroKnowledgeDao().queryForAll();
        } catch (SQLException e) {
            Timber.e(e, "Cannot read all hero knowledge from the database.");
        }
        return Collections.emptyList();
    }

    /**
     * Returns the first row whose hero_alias equals the argument, or null when none match or the
     * query fails.
     */
    public HeroKnowledge getHeroKnowledge(String heroAlias) {
        HeroKnowledge heroKnowledge = null;
        try {
            List<HeroKnowledge> heroKnowledges =
                    mDbHelper.getHeroKnowledgeDao().queryBuilder().where()
                             .eq("hero_alias", heroAlias).query();
            if (heroKnowledges != null && !heroKnowledges.isEmpty()) {
                heroKnowledge = heroKnowledges.get(0);
            }
        } catch (SQLException e) {
            Timber.e(e, "Cannot read hero knowledge data from the database.");
        }

        return heroKnowledge;
    }

    public void saveHeroKnowledge(HeroKnowledge heroKnowledge) {
        new SaveHeroKnowledgeTask().execute(heroKnowledge);
    }

    /**
     * Inner (non-static) class so it can use the controller's mDbHelper; only args[0] is saved and
     * any further arguments are ignored.
     */
    private class SaveHeroKnowledgeTask extends AsyncTask<HeroKnowledge, Void, Void> {
        @Override
        protected Void doInBackground(HeroKnowledge... args) {
            HeroKnowledge heroKnowledge = args[0];
            try {
                mDbHelper.getHeroKnowledgeDao().createOrUpdate(heroKnowledge);
                Timber.d("The hero knowledge for '" + heroKnowledge.getHeroAlias() + "' has been " +
                         "successfully saved to the database.");
            } catch (SQLException e) {
                Timber.e(e, "Cannot save the hero knowledge for '" + heroKnowledge.getHeroAlias() +
                            "' to the database.");
            }
            return null;
        }
    }
}
