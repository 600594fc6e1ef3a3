/*
 * Keeps hero builds in the local ORMLite database in step with the server over Retrofit.
 * onPerformSync first checks the user session, then runs three steps in a fixed order: push
 * unsynced builds and their favorite changes, push local deletions, then pull server changes since
 * a timestamp held in SyncStatus. It then records the outcome and time in SyncStatus and sends a
 * local finished broadcast. The static request methods schedule periodic or one-off syncs through
 * ContentResolver for the account from AccountUtils. The constructor fills the injected fields
 * from the application component, so they are set before any sync runs.
 */
package com.ralrilor.android.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncRequest;
import android.content.SyncResult;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;

import com.ralrilor.android.BuilDota2Application;
import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.utils.NetworkUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Response;

import timber.log.Timber;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Six hours, which is 21600 seconds.
     */
    private static final long SYNC_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(6);
    /**
     * The flex window is a third of the interval: 21600 / 3 = 7200 seconds, within which the
     * system may run each periodic sync. Only the KitKat branch of requestPeriodicSync uses it.
     */
    private static final long SYNC_FLEX_TIME_SECONDS = SYNC_INTERVAL_SECONDS / 3;

    @Inject BuilDota2Service mApiService;
    @Inject LocalBroadcastManager mLocalBroadcastManager;
    @Inject RequestBodyConverter mRequestBodyConverter;
    @Inject ResponseBodyJsonParser mResponseBodyParser;
    @Inject UserSessionStorage mUserSessionStorage;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        // The injection runs in the constructor so every @Inject field is set before onPerformSync
        // reads it.
        getApplicationComponent().inject(this);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        // With no valid session nothing is sent or fetched. Status 1 is still written and the
        // finished broadcast still sent, so receivers of that action are notified in this case
        // too.
        if (!mUserSessionStorage.getUserSession().isValid()) {
            Timber.w("User session is not valid. Skipping sync request.");
            SyncStatus.setSyncStatus(getContext(), 1);
            mLocalBroadcastManager.sendBroadcast(new Intent("com.ralrilor.android.lite.ACTION_SYNC_FINISHED"));
            return;
        }

        // The steps below are evaluated left to right, so the push runs before the delete and the
        // delete before the pull. The final && adds a check that syncResult recorded no error,
        // which is only reached when all three steps returned true.
        Timber.d("Performing sync...");

        // non-short-circuit '&' so that every sync step runs
        boolean success = sendHeroBuildsToServer(syncResult) & deleteHeroBuildsFromServer(syncResult) &
                          getHeroBuildsFromServer(syncResult) && !syncResult.hasError();

        // The last sync time is written whether or not the sync succeeded.
        SyncStatus.setLastSyncTime(getContext(), System.currentTimeMillis());
        // Status 4 is written when every step returned true and syncResult holds no error, and 3
        // in every other case.
        SyncStatus.setSyncStatus(getContext(), success ? 4 : 3);
        Timber.d("Sync finished %s errors.", success ? "without" : "with");
        mLocalBroadcastManager.sendBroadcast(new Intent("com.ralrilor.android.lite.ACTION_SYNC_FINISHED"));
    }

    @Override
    public void onSyncCanceled() {
        // The base behavior is kept; this override only adds a log line.
        super.onSyncCanceled();
        Timber.d("Sync is canceled.");
    }

    /**
     * Schedules the recurring sync for the app account, or returns after a warning when
     * AccountUtils finds none.
     */
    public static void requestPeriodicSync(Context context) {
        Account account = AccountUtils.getAccount(context);
        if (account == null) {
            Timber.w("Account was not found. Skipping periodic sync request.");
            return;
        }

        String authority = "com.ralrilor.android.lite.provider";
        long syncInterval = SYNC_INTERVAL_SECONDS;
        long syncFlexTime = SYNC_FLEX_TIME_SECONDS;

        // SyncRequest needs API 19. Older devices fall back to addPeriodicSync, which takes no
        // flex time, so only the interval applies there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SyncRequest request = new SyncRequest.Builder()
                    .syncPeriodic(syncInterval, syncFlexTime)
                    .setSyncAdapter(account, authority)
                    .setExtras(Bundle.EMPTY)
                    .build();
            ContentResolver.requestSync(request);
        } else {
            ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, syncInterval);
        }
    }

    public static void requestImmediateSync(Context context) {
        // The manual flag makes the system ignore the auto-sync setting and backoff, and the
        // expedited flag asks for the sync to be scheduled ahead of others.
        Bundle settings = new Bundle();
        settings.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settings.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        requestSync(context, settings);
    }

    public static void requestSync(Context context) {
        // Passes empty extras through the same account and connectivity checks as an immediate
        // request.
        requestSync(context, Bundle.EMPTY);
    }

    private ApplicationComponent getApplicationComponent() {
        // The cast requires the application context to be a BuilDota2Application; any other type
        // throws ClassCastException.
        BuilDota2Application application = (BuilDota2Application) getContext().getApplicationContext();
        return application.getApplicationComponent();
    }

    /**
     * Pulls changed builds page by page, saves them, and stores the newest lastModified as the
     * next starting timestamp. Returns true on success even when nothing changed.
     */
    private boolean getHeroBuildsFromServer(SyncResult syncResult) {
        boolean success = false;
        try {
            Timber.d("Retrieving hero builds from the server...");
            long localUpdateTimestamp = SyncStatus.getHeroBuildsTimestamp(getContext());
            // A stored 0 is sent unchanged. A stored 1500 is sent as 1501, so the request starts
            // one past the newest timestamp already saved.
            long serverUpdateTimestamp = localUpdateTimestamp == 0 ? localUpdateTimestamp : localUpdateTimestamp + 1;
            // Only the first page is requested by timestamp with a null cursor. Later pages pass
            // the cursor and a null timestamp.
            Response<ResponseBody> response = mApiService.getHeroBuilds(null, serverUpdateTimestamp).execute();
            if (response.isSuccessful()) {
                List<HeroBuild> heroBuilds = new ArrayList<>();
                Pair<List<HeroBuild>, String> parsingResult = mResponseBodyParser.parseHeroBuilds(response.body());
                heroBuilds.addAll(parsingResult.first);
                String cursor = parsingResult.second;
                // The loop follows cursors until the parser returns null. If any page fails, the
                // method returns false before anything is saved and before the timestamp changes,
                // so the next sync asks again from the same point.
                while (cursor != null) {
                    response = mApiService.getHeroBuilds(cursor, null).execute();
                    if (response.isSuccessful()) {
                        parsingResult = mResponseBodyParser.parseHeroBuilds(response.body());
                        heroBuilds.addAll(parsingResult.first);
                        cursor = parsingResult.second;
                    } else {
                        Timber.w("Server response for cursor %s is unsuccessful. Response code: %d.", cursor,
                                response.code());
                        return false;
                    }
                }

                // An empty result leaves the stored timestamp as it was.
                if (heroBuilds.size() > 0) {
                    saveHeroBuildsToDb(heroBuilds);
                    // The stored value is the largest lastModified among the fetched builds. For
                    // example, values 1200, 1800 and 1500 store 1800. It is written only after
                    // saveHeroBuildsToDb returns, so a failed save keeps the old timestamp.
                    long updateTimestamp = 0;
                    for (HeroBuild heroBuild : heroBuilds) {
                        if (heroBuild.getLastModified() > updateTimestamp) {
                            updateTimestamp = heroBuild.getLastModified();
                        }
                    }
                    SyncStatus.setHeroBuildsTimestamp(getContext(), updateTimestamp);

                    Timber.d("Hero builds successfully fetched from the server.");
                } else {
                    Timber.d("No updated hero builds since the last sync.");
                }
                success = true;
            } else {
                Timber.w("Server response is unsuccessful. Response code: " + response.code());
            }
        } catch (IOException ioex) {
            Timber.e(ioex, "Cannot get hero builds from the server.");
            // Network failures are counted in numIoExceptions. Every other exception, including
            // parse errors, falls to the next catch and is flagged as a database error.
            ++syncResult.stats.numIoExceptions;
        } catch (Exception ex) {
            Timber.e(ex, "Cannot save hero builds to the database.");
            syncResult.databaseError = true;
        }

        return success;
    }

    /**
     * Uploads every local build that is neither synced nor deleted in one create request, then
     * writes the returned server ids back by position. Returns true when there is nothing to send.
     */
    private boolean sendHeroBuildsToServer(SyncResult syncResult) {
        boolean success = true;
        Dao<HeroBuild, Integer> heroBuildDao = null;
        List<HeroBuild> heroBuilds = null;
        try {
            heroBuildDao = DatabaseHelper.getInstance(getContext()).getHeroBuildDao();
            heroBuilds = heroBuildDao.queryBuilder().where()
                    .ne("sync_status", HeroBuild.SYNC_STATUS_SUCCESS)
                    .and()
                    .ne("deleted", true)
                    .query();
            if (heroBuilds.size() > 0) {
                Timber.d("Sending hero builds to the server...");

                RequestBody requestBody = mRequestBodyConverter.convertHeroBuildsForCreateRequest(heroBuilds);
                Response<ResponseBody> response = mApiService.createHeroBuilds(requestBody).execute();
                if (response.isSuccessful()) {
                    List<String> serverIds = mResponseBodyParser.parseHeroBuildsServerIds(response.body());
                    // The ids are matched to the local builds by index, so the count must match.
                    // On a mismatch no row is changed and the step fails.
                    if (serverIds.size() == heroBuilds.size()) {
                        updateDbHeroBuildsWithServerIds(heroBuildDao, heroBuilds, serverIds);
                        // numUpdates counts every returned id, including null ids whose builds are
                        // marked with the error status.
                        syncResult.stats.numUpdates += serverIds.size();

                        Timber.d("Hero builds successfully sent to the server.");

                        // call handleFavoriteHeroBuilds only if all hero builds have been successfully sent.
                        handleFavoriteHeroBuilds(heroBuildDao, heroBuilds);
                    } else {
                        Timber.w("Hero builds server ids list has wrong size.");
                        success = false;
                    }
                } else {
                    Timber.w("Server response is unsuccessful. Response code: " + response.code());
                    success = false;
                }
            }
        } catch (SQLException sqlex) {
            Timber.e(sqlex, "Cannot read hero builds from the database.");
            success = false;
            syncResult.databaseError = true;
            return success;
        } catch (IOException ioex) {
            Timber.e(ioex, "Cannot send hero builds to the server.");
            success = false;
            ++syncResult.stats.numIoExceptions;
            return success;
        } catch (JSONException jsonex) {
            Timber.e(jsonex, "Cannot convert hero builds to the request body or parse the response body.");
            success = false;
            ++syncResult.stats.numParseExceptions;
            return success;
        } catch (Exception ex) {
            // This catch receives the plain Exception declared by updateDbHeroBuildsWithServerIds
            // and treats it as a database failure.
            Timber.e(ex, "Cannot update hero builds in the database.");
            success = false;
            syncResult.databaseError = true;
            return success;
        }

        return success;
    }

    /**
     * Sends each pending favorite change after the build has been created on the server. A failed
     * call or update is only logged: the flag and the not-synced status stay, so the next sync's
     * send step selects the row again. The results never affect success or syncResult.
     */
    private void handleFavoriteHeroBuilds(Dao<HeroBuild, Integer> heroBuildDao, List<HeroBuild> heroBuilds) {
        long userId = mUserSessionStorage.getUserSession().getUserId();
        for (HeroBuild heroBuild : heroBuilds) {
            if (heroBuild.isNeedSyncFavorite()) {
                String serverId = heroBuild.getServerId();
                try {
                    Timber.d("Sending hero build to the server favorites...");
                    Response<ResponseBody> response;
                    // A favorite build is added with the session's user id; a build that is not a
                    // favorite is removed by its server id.
                    if (heroBuild.isFavorite()) {
                        response = mApiService.addHeroBuildToFavorite(serverId, userId).execute();
                    } else {
                        response = mApiService.removeHeroBuildFromFavorite(serverId).execute();
                    }
                    if (response.isSuccessful()) {
                        heroBuild.setNeedSyncFavorite(false);
                        heroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_SUCCESS);
                        heroBuildDao.update(heroBuild);
                    }
                } catch (IOException ioex) {
                    Timber.e(ioex, "Cannot send hero build to the server favorites.");
                } catch (SQLException sqlex) {
                    Timber.e(sqlex, "Cannot update favorite hero build on the database.");
                }
            }
        }
    }

    /**
     * Removes builds deleted locally. Rows never uploaded are dropped locally first. The rest are
     * sent in one delete request and removed locally by the ids the server returns.
     */
    private boolean deleteHeroBuildsFromServer(SyncResult syncResult) {
        boolean success = true;
        Dao<HeroBuild, Integer> heroBuildDao = null;
        List<HeroBuild> heroBuilds = null;
        try {
            heroBuildDao = DatabaseHelper.getInstance(getContext()).getHeroBuildDao();
            // This runs before the query, so rows with a null server_id are never put into the
            // delete request.
            deleteHeroBuildsWithoutServerIds(heroBuildDao);

            heroBuilds = heroBuildDao.queryBuilder().where()
                    .ne("sync_status", HeroBuild.SYNC_STATUS_SUCCESS)
                    .and()
                    .eq("deleted", true)
                    .query();
            if (heroBuilds.size() > 0) {
                Timber.d("Deleting hero builds from the server...");

                RequestBody requestBody = mRequestBodyConverter.convertHeroBuildsForDeleteRequest(heroBuilds);
                Response<ResponseBody> response = mApiService.deleteHeroBuilds(requestBody).execute();
                if (response.isSuccessful()) {
                    List<String> serverIds = mResponseBodyParser.parseHeroBuildsServerIds(response.body());
                    if (serverIds.size() == heroBuilds.size()) {
                        // Local rows are removed by the ids in the response, while numDeletes
                        // counts the list that was sent. The two are equal here because the sizes
                        // were checked.
                        deleteHeroBuildsFromDb(heroBuildDao, serverIds);
                        syncResult.stats.numDeletes += heroBuilds.size();

                        Timber.d("Hero builds successfully deleted from the server.");
                    } else {
                        Timber.w("Hero builds server ids list has wrong size.");
                        success = false;
                    }
                } else {
                    Timber.w("Server response is unsuccessful. Response code: " + response.code());
                    success = false;
                }
            }
        } catch (SQLException sqlex) {
            Timber.e(sqlex, "Cannot read hero builds from the database.");
            success = false;
            syncResult.databaseError = true;
            return success;
        } catch (IOException ioex) {
            Timber.e(ioex, "Cannot delete hero builds from the server.");
            success = false;
            ++syncResult.stats.numIoExceptions;
            return success;
        } catch (JSONException jsonex) {
            Timber.e(jsonex, "Cannot convert hero builds to the request body or parse the response body.");
            success = false;
            ++syncResult.stats.numParseExceptions;
            return success;
        }

        return success;
    }

    /**
     * Precondition: heroBuilds and serverIds have the same size and matching order. All updates
     * run inside one ORMLite batch.
     */
    private void updateDbHeroBuildsWithServerIds(final Dao<HeroBuild, Integer> heroBuildDao,
                                                 final List<HeroBuild> heroBuilds, final List<String> serverIds)
            throws Exception {
        heroBuildDao.callBatchTasks(new Callable<Object>() {
                                        @Override
                                        public Object call() throws Exception {
                                            for (int i = 0; i < serverIds.size(); ++i) {
                                                HeroBuild heroBuild = heroBuilds.get(i);
                                                String serverId = serverIds.get(i);
                                                // A null id marks the build with the error status.
                                                // Because the send query selects every status other
                                                // than success, the build is uploaded again on the
                                                // next sync.
                                                if (serverId == null) {
                                                    heroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_ERROR);
                                                    Timber.w("Server returned invalid id for the hero build: " +
                                                            mRequestBodyConverter.convertHeroBuild(heroBuild).toString());
                                                } else {
                                                    heroBuild.setServerId(serverId);
                                                    // A pending favorite change keeps the build
                                                    // unsynced until handleFavoriteHeroBuilds sends it.
                                                    heroBuild.setSyncStatus(heroBuild.isNeedSyncFavorite() ? HeroBuild.SYNC_STATUS_NOT_SYNCED : HeroBuild.SYNC_STATUS_SUCCESS);
                                                }
                                                // Every row is written back, whichever branch set
                                                // its status.
                                                heroBuildDao.update(heroBuild);
                                            }
                                            return null;
                                        }
                                    }
        );
    }


    /**
     * Replaces local rows with the fetched builds, matched by server id. Rows with a pending
     * favorite change are kept. For example, fetched ids A, B and C, with B pending locally: A and
     * C are deleted and recreated unless marked deleted, and B is left untouched.
     */
    private void saveHeroBuildsToDb(final List<HeroBuild> heroBuilds)
            throws Exception {
        final List<String> serverIds = new ArrayList<>(heroBuilds.size());
        for (HeroBuild heroBuild : heroBuilds) {
            serverIds.add(heroBuild.getServerId());
        }

        final Dao<HeroBuild, Integer> heroBuildDao = DatabaseHelper.getInstance(getContext()).getHeroBuildDao();
        // A build whose favorite change is still pending keeps its local row until a sync sends it.
        for (HeroBuild pending : heroBuildDao.queryForEq(HeroBuild.COLUMN_NEED_SYNC_FAVORITE, true)) {
            // Removing these ids keeps them out of both the delete and the insert, so the local
            // favorite state survives until the send step uploads it.
            serverIds.remove(pending.getServerId());
        }
        heroBuildDao.callBatchTasks(new Callable<Object>() {
                                        @Override
                                        public Object call() throws Exception {
                                            // The delete runs in the same batch before the
                                            // inserts, so the rows for a fetched server id are
                                            // replaced rather than duplicated.
                                            deleteHeroBuildsFromDb(heroBuildDao, serverIds);
                                            for (HeroBuild heroBuild : heroBuilds) {
                                                // A fetched build marked deleted has its old row
                                                // deleted and is not recreated.
                                                if (!heroBuild.isDeleted() && serverIds.contains(heroBuild.getServerId())) {
                                                    heroBuild.setSyncStatus(HeroBuild.SYNC_STATUS_SUCCESS);
                                                    heroBuildDao.create(heroBuild);
                                                }
                                            }
                                            return null;
                                        }
                                    }
        );
    }

    /**
     * Deletes rows flagged deleted that never got a server id, since the server has nothing to
     * delete for them.
     */
    private void deleteHeroBuildsWithoutServerIds(Dao<HeroBuild, Integer> heroBuildDao) throws SQLException {
        DeleteBuilder<HeroBuild, Integer> deleteBuilder = heroBuildDao.deleteBuilder();
        deleteBuilder.where().eq("deleted", true).and().isNull("server_id");
        int rowsDeleted = deleteBuilder.delete();
        if (rowsDeleted > 0) {
            Timber.d("Deleted %d hero builds that have been deleted locally but not sent to the server yet.",
                     rowsDeleted);
        }
    }

    /**
     * An empty list deletes nothing.
     */
    private void deleteHeroBuildsFromDb(Dao<HeroBuild, Integer> heroBuildDao, List<String> serverIds)
            throws SQLException {
        // Every row whose server_id appears in the list is deleted, however many rows share that
        // id.
        DeleteBuilder<HeroBuild, Integer> deleteBuilder = heroBuildDao.deleteBuilder();
        deleteBuilder.where().in("server_id", serverIds);
        deleteBuilder.delete();
    }

    /**
     * Requests a sync for the app account with the given extras. When offline, it writes status 2
     * and sends the finished broadcast instead. It gets the broadcast manager through getInstance
     * because a static method has no injected field.
     */
    private static void requestSync(Context context, Bundle settings) {
        Account account = AccountUtils.getAccount(context);
        if (account == null) {
            Timber.w("Account was not found. Skipping sync request.");
            return;
        }

        if (NetworkUtils.hasInternetConnection(context)) {
            // The authority matches the one used in requestPeriodicSync, so both reach the same
            // adapter.
            ContentResolver.requestSync(account, "com.ralrilor.android.lite.provider", settings);
        } else {
            Timber.w("No internet connection. Skipping sync request.");
            SyncStatus.setSyncStatus(context, 2);
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("com.ralrilor.android.lite.ACTION_SYNC_FINISHED"));
        }
    }
}
