/*
 * Checks the hero build controller against the bundled recommended builds and the local database.
 * Recommended builds come one per hero, sorted by alias, and an unknown alias is rejected. Local
 * builds go through save, favourite, copy and delete; each step finishes asynchronously and
 * announces itself with a local broadcast whose action ends in the step's name. A separate case
 * sets the stored database version back to force an upgrade and checks that its failure leaves the
 * old version. Rows are read both through the controller and directly through the DAO, so each
 * check sees what was really stored.
 */
package com.ralrilor.android.controllers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import com.j256.ormlite.dao.Dao;
import com.ralrilor.android.Screens;
import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.HeroBuild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeroBuildControllerTest {

    /**
     * Common prefix of the controller's broadcast actions; the receiver strips it so the list
     * holds bare names such as UPDATED.
     */
    private static final String PREFIX = "com.ralrilor.android.lite.ACTION_BUILD_";

    @Test
    public void recommendedBuildsComeOnePerHeroSortedByAlias() {
        final HeroBuildController controller = AppGraph.heroBuildController();
        final List<HeroBuild> builds = controller.getRecommendedHeroBuilds();
        // Twelve heroes in the bundled data, in alias order from axe to visage.
        assertEquals(12, builds.size());
        assertEquals("axe", builds.get(0).getHeroAlias());
        assertEquals("visage", builds.get(11).getHeroAlias());
        final HeroBuild sven = controller.getRecommendedHeroBuild("sven");
        // Recommended builds have an empty name and start on item build 3, whose six aliases are
        // checked in slot order.
        assertEquals("", sven.getName());
        assertEquals(3, sven.getActiveItemBuild());
        assertArrayEquals(new String[]{"power_treads_str", "black_king_bar", "daedalus", "assault", "heart",
                "desolator"}, sven.getItemBuilds()[3].itemAliases);
        try {
            controller.getRecommendedHeroBuild("roshan");
            fail();
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }

    @Test
    public void aFailedDatabaseUpgradeKeepsTheOldVersion() {
        final Application app = RuntimeEnvironment.getApplication();
        // A version 7 file that already has hero_cp: the step to 8 fails creating it.
        DatabaseHelper.getInstance(app).getWritableDatabase().setVersion(7);
        // Closing the singleton helper makes the next getWritableDatabase reopen the file and run
        // the upgrade from 7 to 8.
        DatabaseHelper.getInstance(app).close();
        try {
            DatabaseHelper.getInstance(app).getWritableDatabase();
            fail();
        } catch (RuntimeException expected) {
            // expected
        }
        // Opened read-only and outside the helper to read the version on disk. SQLiteOpenHelper
        // runs the upgrade and the version change in one transaction, so a thrown upgrade rolls
        // both back.
        assertEquals(7, SQLiteDatabase.openDatabase(app.getDatabasePath("ralrilor.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).getVersion());
    }

    @Test
    public void localBuildsAreSavedFavouredCopiedAndSoftDeleted() throws Exception {
        final HeroBuildController controller = AppGraph.heroBuildController();
        final Dao<HeroBuild, Integer> dao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
                .getHeroBuildDao();
        final List<String> actions = new ArrayList<>();
        final IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"UPDATED", "ADDED_TO_FAVORITE", "REMOVED_FROM_FAVORITE", "COPIED",
                "DELETED"}) {
            filter.addAction(PREFIX + action);
        }
        // LocalBroadcastManager delivers on the main looper, so waitFor can poll the list that the
        // controller's broadcasts fill.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        actions.add(intent.getAction().substring(PREFIX.length()));
                    }
                }, filter);

        final long start = System.currentTimeMillis();
        final HeroBuild build = new HeroBuild("axe");
        build.setName("Blink and call");
        // With SUCCESS set here, the check below shows that saving resets the status to
        // NOT_SYNCED.
        build.setSyncStatus(HeroBuild.SYNC_STATUS_SUCCESS);
        controller.saveHeroBuild(build);
        Screens.waitFor(() -> actions.contains("UPDATED"));
        final HeroBuild stored = dao.queryForId(build.getId());
        assertEquals("Blink and call", stored.getName());
        assertEquals(HeroBuild.SYNC_STATUS_NOT_SYNCED, stored.getSyncStatus());
        // lastModified is stamped at save time, so it is at least the clock reading taken before
        // the build was made.
        assertTrue(stored.getLastModified() >= start);

        controller.addHeroBuildToFavorite(stored);
        Screens.waitFor(() -> actions.contains("ADDED_TO_FAVORITE"));
        assertEquals(build.getId(), controller.getFavoriteHeroBuilds().get(0).getId());
        // Favouring also flags the row for a later favourite sync.
        assertTrue(dao.queryForId(build.getId()).isNeedSyncFavorite());
        controller.removeHeroBuildFromFavorite(stored);
        Screens.waitFor(() -> actions.contains("REMOVED_FROM_FAVORITE"));
        assertTrue(controller.getFavoriteHeroBuilds().isEmpty());

        final HeroBuild recommended = controller.getRecommendedHeroBuild("sven");
        controller.copyHeroBuild(recommended);
        Screens.waitFor(() -> actions.contains("COPIED"));
        // Copying the recommended sven build adds a local build beside the saved axe build, giving
        // two.
        assertEquals(2, controller.getHeroBuilds().size());

        controller.deleteHeroBuild(stored);
        Screens.waitFor(() -> actions.contains("DELETED"));
        final List<HeroBuild> left = controller.getHeroBuilds();
        assertEquals(1, left.size());
        assertEquals("sven", left.get(0).getHeroAlias());
        assertEquals(recommended.getItemBuilds()[3], left.get(0).getItemBuilds()[3]);
        // Deleting is soft: getHeroBuilds leaves the row out while the DAO still finds it, flagged
        // deleted. The surviving copy keeps item build 3 of the recommended build.
        assertTrue(dao.queryForId(build.getId()).isDeleted());
    }
}
