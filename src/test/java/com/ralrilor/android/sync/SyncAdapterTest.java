/*
 * Runs the sync adapter against an in-process AppServer whose url is published in a system
 * property before the adapter is built. Each test saves builds through the app's controller, calls
 * onPerformSync directly on the test thread, and then checks local database rows, the stored sync
 * status and, over plain HTTP with a second session of the same user, what the server holds. The
 * cases cover sending, deleting and favouriting builds and fetching ones made elsewhere, a
 * favourite call that fails and is sent again on the next sync, and an expired token that is
 * refreshed or, with an unknown refresh token, makes the sync fail.
 */
package com.ralrilor.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SyncResult;
import android.os.Bundle;

import com.j256.ormlite.dao.Dao;
import com.ralrilor.android.Screens;
import com.ralrilor.android.auth.UserSession;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final OkHttpClient mHttp = new OkHttpClient();
    private AppServer mServer;
    private SyncAdapter mAdapter;

    @Before
    public void setUp() throws Exception {
        // The url property is set before the adapter is constructed; both are redone for each
        // test, so every test gets a new server.
        mServer = new AppServer(0);
        System.setProperty("ralrilor.server.url", mServer.url());
        mAdapter = new SyncAdapter(mApp, true);
        // sync() looks the account up with getAccount, so it has to exist before any test runs.
        AccountUtils.createAccount(mApp);
    }

    @After
    public void tearDown() {
        mServer.stop();
        // System properties are shared by the whole JVM, so the url is cleared to keep it out of
        // later tests.
        System.clearProperty("ralrilor.server.url");
    }

    @Test
    public void syncSendsDeletesAndFavouritesBuildsAndFetchesTheServersOnes() throws Exception {
        // The adapter authenticates with the stored session, so one is saved before any sync.
        mAdapter.mUserSessionStorage.saveUserSession(login());
        final HeroBuildController controller = AppGraph.heroBuildController();
        final Dao<HeroBuild, Integer> dao = DatabaseHelper.getInstance(mApp).getHeroBuildDao();
        final HeroBuild kept = new HeroBuild("axe");
        kept.setName("Kept");
        final HeroBuild gone = new HeroBuild("sven");
        gone.setName("Gone");
        controller.saveHeroBuild(kept);
        controller.saveHeroBuild(gone);
        controller.addHeroBuildToFavorite(kept);
        // Waits until the favourite flag is stored, so the sync sees both saved builds and the
        // favourite.
        Screens.waitFor(() -> dao.queryForEq("favorite", true).size() == 1);
        sync();
        // Sync status after a successful sync; the token test expects 3 after the sync that fails.
        assertEquals(4, SyncStatus.getSyncStatus(mApp));
        final HeroBuild sent = local("Kept");
        assertNotNull(sent.getServerId());
        assertEquals(HeroBuild.SYNC_STATUS_SUCCESS, sent.getSyncStatus());
        assertTrue(sent.isFavorite());

        // Another device of the same user adds a build; this one deletes "Gone".
        final UserSession other = login();
        // Built with the adapter's own converter, so the body has the form the app sends when it
        // creates builds.
        final RequestBody body = mAdapter.mRequestBodyConverter.convertHeroBuildsForCreateRequest(
                Collections.singletonList(named(new HeroBuild("tiny"), "From the web")));
        // Credentials go in the query string, built by auth().
        call(new Request.Builder().url(mServer.url() + "herobuilds?" + auth(other)).post(body));
        controller.deleteHeroBuild(local("Gone"));
        Screens.waitFor(() -> dao.queryForEq("deleted", true).size() == 1);
        sync();
        assertEquals(4, SyncStatus.getSyncStatus(mApp));
        // Three builds were saved and one arrived from the server, so two rows means the deleted
        // "Gone" row is no longer stored locally.
        assertEquals(2, dao.countOf());
        assertNotNull(local("From the web").getServerId());
        assertTrue(local("Kept").isFavorite());

        final Map<String, HeroBuild> onServer = new HashMap<>();
        // Fetches with timestamp 0 as the other session; the list includes builds the server has
        // marked deleted, as the "Gone" check shows, and the parser's first element holds the
        // builds.
        for (HeroBuild build : mAdapter.mResponseBodyParser.parseHeroBuilds(
                call(new Request.Builder().url(mServer.url() + "herobuilds?timestamp=0&" + auth(other)))).first) {
            onServer.put(build.getName(), build);
        }
        // The same server id links the local row to the server's copy.
        assertEquals(sent.getServerId(), onServer.get("Kept").getServerId());
        assertTrue(onServer.get("Kept").isFavorite());
        assertTrue(onServer.get("Gone").isDeleted());
        assertFalse(onServer.get("From the web").isDeleted());
    }

    @Test
    public void aFavouriteTheServerMissedIsSentByTheNextSync() throws Exception {
        mAdapter.mUserSessionStorage.saveUserSession(login());
        final HeroBuild build = named(new HeroBuild("axe"), "Kept");
        AppGraph.heroBuildController().saveHeroBuild(build);
        AppGraph.heroBuildController().addHeroBuildToFavorite(build);
        final Dao<HeroBuild, Integer> dao = DatabaseHelper.getInstance(mApp).getHeroBuildDao();
        Screens.waitFor(() -> dao.queryForEq("favorite", true).size() == 1);
        // The first favourite call fails: it names a build the server does not have.
        final BuilDota2Service api = mAdapter.mApiService;
        // A dynamic proxy for the service: calls to addHeroBuildToFavorite are replaced by a call
        // that names build "none" with 0, so the server refuses it, and every other method goes
        // through to the real service.
        mAdapter.mApiService = (BuilDota2Service) Proxy.newProxyInstance(BuilDota2Service.class.getClassLoader(),
                new Class<?>[]{BuilDota2Service.class}, (proxy, method, args) -> method.getName().equals(
                        "addHeroBuildToFavorite") ? api.addHeroBuildToFavorite("none", 0) : method.invoke(api, args));
        sync();
        // The failed call leaves the build marked as needing its favourite sent.
        assertTrue(local("Kept").isNeedSyncFavorite());
        // With the real service back, the next sync sends the favourite and clears the mark.
        mAdapter.mApiService = api;
        sync();
        assertFalse(local("Kept").isNeedSyncFavorite());
        assertEquals(HeroBuild.SYNC_STATUS_SUCCESS, local("Kept").getSyncStatus());
    }

    @Test
    public void aRefusedTokenIsRefreshedAndTheCallRetried() throws Exception {
        final UserSession session = login();
        // Keeps the real refresh token but replaces the access token, so the server refuses the
        // first call with 401 and the adapter has to refresh the token and retry.
        mAdapter.mUserSessionStorage.saveUserSession(
                new UserSession(session.getUserId(), "stale", session.getRefreshToken(), session.getExpiresIn()));
        sync();
        assertEquals(4, SyncStatus.getSyncStatus(mApp));
        final UserSession renewed = mAdapter.mUserSessionStorage.getUserSession();
        assertNotEquals("stale", renewed.getToken());
        // The refreshed token differs from the token given at login as well as from the stale one.
        assertNotEquals(session.getToken(), renewed.getToken());

        // A refresh token the server does not know: the 401 stands and the sync fails.
        mAdapter.mUserSessionStorage.saveUserSession(
                new UserSession(session.getUserId(), "stale", "unknown", session.getExpiresIn()));
        sync();
        assertEquals(3, SyncStatus.getSyncStatus(mApp));
    }

    private void sync() {
        // Calls the adapter directly with a new Bundle and SyncResult each time and no provider
        // client; the authority string is the one the app's provider uses.
        mAdapter.onPerformSync(AccountUtils.getAccount(mApp), new Bundle(), "com.ralrilor.android.lite.provider",
                null, new SyncResult());
    }

    /** Signs in Google account g-1 on the server, as the app does, and reads the session. */
    private UserSession login() throws Exception {
        // The same form fields the app posts when signing in with Google.
        final FormBody form = new FormBody.Builder().add("userId", "g-1").add("socialProvider", "google")
                .add("idToken", "opaque").build();
        return mAdapter.mResponseBodyParser.parseUserSession(
                call(new Request.Builder().url(mServer.url() + "auth/login").post(form)).string());
    }

    private ResponseBody call(Request.Builder request) throws Exception {
        // Runs the request synchronously; callers read the body once, either as a string or
        // through the parser.
        return mHttp.newCall(request.build()).execute().body();
    }

    private static String auth(UserSession session) {
        // Query string fragment that the server reads as the caller's credentials.
        return "userId=" + session.getUserId() + "&token=" + session.getToken();
    }

    /**
     * Returns the same build so it can be named inline where a build is passed.
     */
    private static HeroBuild named(HeroBuild build, String name) {
        build.setName(name);
        return build;
    }

    private HeroBuild local(String name) throws Exception {
        final List<HeroBuild> builds = DatabaseHelper.getInstance(mApp).getHeroBuildDao().queryForEq("name", name);
        // Fails the test unless exactly one row has the name, so missing or duplicated rows show
        // up here.
        assertEquals(1, builds.size());
        return builds.get(0);
    }
}
