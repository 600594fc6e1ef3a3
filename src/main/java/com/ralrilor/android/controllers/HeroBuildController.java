/*
 * Reads and changes the user's stored hero builds and serves a cached list of recommended builds.
 * Reads query the database DAO directly on the caller's thread, skip rows flagged deleted and put
 * the newest last_modified first. Recommended builds are parsed once from HeroBuildJsonParser,
 * sorted by hero alias and kept in memory. Each write runs in its own AsyncTask that flags the
 * build as not synced and writes it on a worker thread. The task then requests a sync and sends a
 * local broadcast naming the change on the main thread. Deletion only sets a deleted flag on the
 * stored row.
 */
package com.ralrilor.android.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.parsers.HeroBuildJsonParser;
import com.ralrilor.android.sync.SyncAdapter;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class HeroBuildController {

    private final Context mContext;
    private final DatabaseHelper mDbHelper;
    private final HeroBuildJsonParser mHeroBuildJsonParser;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Null until the first getRecommendedHeroBuilds call and never reset afterwards, so the parser
     * runs at most once per controller. Access is not synchronized.
     */
    private List<HeroBuild> mRecommendedHeroBuildsCache;

    public HeroBuildController(Context context, HeroBuildJsonParser heroBuildJsonParser) {
        mContext = context;
        mDbHelper = DatabaseHelper.getInstance(context);
        mHeroBuildJsonParser = heroBuildJsonParser;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Returns favorite, non-deleted builds, newest first. On SQLException the error is logged and
     * an immutable empty list is returned, so callers must not add to the result.
     */
    public List<HeroBuild> getFavoriteHeroBuilds() {
        try {
            return mDbHelper.getHeroBuildDao().queryBuilder()
                    .orderBy("last_modified", false)
                    .where()
                    .ne("deleted", true)
                    .and()
                    .eq("favorite", true)
                    .query();
        } catch (SQLException e) {
            Timber.e(e, "Cannot read hero builds from the database.");
            return Collections.emptyList();
        }
    }

    /**
     * The first call parses and sorts; later calls return the same list instance, so a caller that
     * mutates it changes the cache for everyone.
     */
    public List<HeroBuild> getRecommendedHeroBuilds() {
        if (mRecommendedHeroBuildsCache == null) {
            mRecommendedHeroBuildsCache = sortHeroBuildsByHeroAlias(mHeroBuildJsonParser.parse());
        }

        return mRecommendedHeroBuildsCache;
    }

    public HeroBuild getRecommendedHeroBuild(String heroAlias) {
        List<HeroBuild> recommendedHeroBuildList = getRecommendedHeroBuilds();
        for(HeroBuild recommendedHeroBuild : recommendedHeroBuildList) {
            // The comparison is made on the argument, so a null heroAlias throws
            // NullPointerException rather than the IllegalArgumentException below.
            if (heroAlias.equals(recommendedHeroBuild.getHeroAlias())) {
                return recommendedHeroBuild;
            }
        }
        throw new IllegalArgumentException("Unknown hero alias: " + heroAlias);
    }

    /**
     * Same as the favorites query without the favorite filter: every non-deleted build, newest
     * first.
     */
    public List<HeroBuild> getHeroBuilds() {
        try {
            return mDbHelper.getHeroBuildDao().queryBuilder()
                    .orderBy("last_modified", false)
                    .where()
                    .ne("deleted", true)
                    .query();
        } catch (SQLException e) {
            Timber.e(e, "Cannot read hero builds from the database.");
            return Collections.emptyList();
        }
    }

    public void saveHeroBuild(HeroBuild heroBuild) {
        // Returns before the write happens; callers learn of completion only through the
        // ACTION_BUILD_UPDATED broadcast.
        new SaveHeroBuildTask().execute(heroBuild);
    }

    public void deleteHeroBuild(HeroBuild heroBuild) {
        new DeleteHeroBuildTask().execute(heroBuild);
    }

    public void addHeroBuildToFavorite(HeroBuild heroBuild) {
        new AddHeroBuildToFavoriteTask().execute(heroBuild);
    }

    public void removeHeroBuildFromFavorite(HeroBuild heroBuild) {
        new RemoveHeroBuildFromFavoriteTask().execute(heroBuild);
    }

    public void copyHeroBuild(HeroBuild heroBuild) {
        new CopyHeroBuildTask().execute(heroBuild);
    }

    /**
     * Sorts the given list in place and returns that same instance. String.compareTo is
     * case-sensitive, so for example "Zeus" sorts before "axe" because 'Z' (90) is below 'a' (97).
     */
    private List<HeroBuild> sortHeroBuildsByHeroAlias(List<HeroBuild> recommendedHeroBuilds) {
        Collections.sort(recommendedHeroBuilds, new Comparator<HeroBuild>() {
            @Override
            public int compare(HeroBuild o1, HeroBuild o2) {
                return o1.getHeroAlias().compareTo(o2.getHeroAlias());
            }
        });
        return recommendedHeroBuilds;
    }

    private class SaveHeroBuildTask extends AsyncTask<HeroBuild, Void, Void> {

        @Override
        protected Void doInBackground(HeroBuild... heroBuilds) {
            HeroBuild heroBuild = heroBuilds[0];
            try {
                // The caller's object is mutated as well as the row, so the UI copy sees the new
                // sync status and timestamp.
                heroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_NOT_SYNCED);
                // The fresh timestamp moves the build to the top of both database reads, which
                // order by last_modified descending.
                heroBuild.setLastModified(System.currentTimeMillis());
                // ORMLite createOrUpdate inserts when no row has this id and updates otherwise.
                mDbHelper.getHeroBuildDao().createOrUpdate(heroBuild);
                Timber.d("The hero build has been successfully saved to the database.");
            } catch (SQLException e) {
                Timber.e(e, "Cannot save the hero build to the database.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs even when the write threw, so the sync request and the broadcast do not
            // indicate success.
            SyncAdapter.requestSync(mContext);

            Intent buildUpdatedBroadcastIntent = new Intent("com.ralrilor.android.lite.ACTION_BUILD_UPDATED");
            mLocalBroadcastManager.sendBroadcast(buildUpdatedBroadcastIntent);
        }
    }

    private class DeleteHeroBuildTask extends AsyncTask<HeroBuild, Void, Void> {

        @Override
        protected Void doInBackground(HeroBuild... heroBuilds) {
            HeroBuild heroBuild = heroBuilds[0];
            int heroBuildId = heroBuild.getId();
            try {
                // Re-reads the stored row by id instead of writing the passed object, so only the
                // deleted and sync flags change. Any unsaved edits on the passed build are not
                // persisted.
                HeroBuild deletedHeroBuild = mDbHelper.getHeroBuildDao().queryForId(heroBuildId);
                // Null when no row has this id, for example after a repeat delete or for a build
                // never saved.
                if (deletedHeroBuild != null) {
                    deletedHeroBuild.setDeleted(true);
                    deletedHeroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_NOT_SYNCED);
                    mDbHelper.getHeroBuildDao().update(deletedHeroBuild);
                    Timber.d("The hero build has been successfully deleted from the database.");
                }
                else {
                    Timber.d("The hero build has been already deleted.");
                }
            } catch (SQLException e) {
                Timber.e(e, "Cannot delete the hero build from the database.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SyncAdapter.requestSync(mContext);

            Intent buildDeletedBroadcastIntent = new Intent("com.ralrilor.android.lite.ACTION_BUILD_DELETED");
            mLocalBroadcastManager.sendBroadcast(buildDeletedBroadcastIntent);
        }
    }

    private class AddHeroBuildToFavoriteTask extends AsyncTask<HeroBuild, Void, Void> {

        @Override
        protected Void doInBackground(HeroBuild... heroBuilds) {
            HeroBuild heroBuild = heroBuilds[0];
            try {
                heroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_NOT_SYNCED);
                heroBuild.setLastModified(System.currentTimeMillis());
                heroBuild.setFavorite(true);
                // Set together with the favorite flag so the favorite change itself is marked as
                // needing sync, separately from the general sync status.
                heroBuild.setNeedSyncFavorite(true);
                mDbHelper.getHeroBuildDao().createOrUpdate(heroBuild);
                Timber.d("The hero build has been saved to the database and added to favorite.");
            } catch (SQLException e) {
                Timber.e(e, "Cannot save the hero build to the database and add to favorite.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SyncAdapter.requestSync(mContext);

            Intent buildAddedBroadcastIntent = new Intent("com.ralrilor.android.lite.ACTION_BUILD_ADDED_TO_FAVORITE");
            mLocalBroadcastManager.sendBroadcast(buildAddedBroadcastIntent);
        }
    }

    private class RemoveHeroBuildFromFavoriteTask extends AsyncTask<HeroBuild, Void, Void> {

        @Override
        protected Void doInBackground(HeroBuild... heroBuilds) {
            HeroBuild heroBuild = heroBuilds[0];
            try {
                heroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_NOT_SYNCED);
                heroBuild.setLastModified(System.currentTimeMillis());
                heroBuild.setFavorite(false);
                // Mirrors the add-to-favorite task with the flag cleared; the build stays stored
                // and only drops out of getFavoriteHeroBuilds.
                heroBuild.setNeedSyncFavorite(true);
                mDbHelper.getHeroBuildDao().createOrUpdate(heroBuild);
                Timber.d("The hero build has been saved to the database and removed from favorite.");
            } catch (SQLException e) {
                Timber.e(e, "Cannot save the hero build to the database and remove from favorite.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SyncAdapter.requestSync(mContext);

            Intent buildRemovedBroadcastIntent = new Intent("com.ralrilor.android.lite.ACTION_BUILD_REMOVED_FROM_FAVORITE");
            mLocalBroadcastManager.sendBroadcast(buildRemovedBroadcastIntent);
        }
    }

    private class CopyHeroBuildTask extends AsyncTask<HeroBuild, Void, Void> {

        @Override
        protected Void doInBackground(HeroBuild... heroBuilds) {
            HeroBuild sourceHeroBuild = heroBuilds[0];
            try {
                // Writes a new object built from the source, leaving the source build unchanged.
                HeroBuild targetHeroBuild = new HeroBuild(sourceHeroBuild);
                targetHeroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_NOT_SYNCED);
                targetHeroBuild.setLastModified(System.currentTimeMillis());
                // The copy's author id is cleared before it is written.
                targetHeroBuild.setAuthorId(null);
                mDbHelper.getHeroBuildDao().createOrUpdate(targetHeroBuild);
                Timber.d("The hero build has been successfully saved to the database.");
            } catch (SQLException e) {
                Timber.e(e, "Cannot save the hero build to the database.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SyncAdapter.requestSync(mContext);

            Intent buildCopiedBroadcastIntent = new Intent("com.ralrilor.android.lite.ACTION_BUILD_COPIED");
            mLocalBroadcastManager.sendBroadcast(buildCopiedBroadcastIntent);
        }
    }
}
