/*
 * Checks that the counter-picker data is copied from the bundled JSON into the database and that a
 * user's edits outlive a later copy. forwardCounterPickerDataFromJsonToDb works in the background
 * and sends a local broadcast when done, counted in mStored; refresh starts a copy and waits for
 * the count to reach the total expected so far. The table holds more than one row per hero, while
 * the controller returns one HeroCp per hero, so counts through the DAO and through the controller
 * differ.
 */
package com.ralrilor.android.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.j256.ormlite.dao.Dao;
import com.ralrilor.android.Screens;
import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroTextTuple;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HeroCpControllerTest {

    /**
     * Running total of data-stored broadcasts within one test, never reset between refreshes.
     */
    private final AtomicInteger mStored = new AtomicInteger();
    private Dao<HeroCp, Integer> mDao;
    private HeroCpController mController;

    @Before
    public void setUp() throws Exception {
        mDao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getHeroCpDao();
        mController = AppGraph.heroCpController();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        mStored.incrementAndGet();
                    }
                }, new IntentFilter("com.ralrilor.android.lite.ACTION_HERO_CP_DATA_STORED"));
    }

    /**
     * broadcasts is the cumulative total expected after this call: 1 for the first refresh in a
     * test, 2 for the second.
     */
    private void refresh(int broadcasts) throws Exception {
        mController.forwardCounterPickerDataFromJsonToDb();
        Screens.waitFor(() -> mStored.get() == broadcasts);
    }

    private static List<String> aliases(Collection<HeroTextTuple> tuples) {
        final List<String> aliases = new ArrayList<>();
        for (HeroTextTuple tuple : tuples) {
            aliases.add(tuple.getAlias());
        }
        return aliases;
    }

    @Test
    public void jsonDataFillsTheTable() throws Exception {
        refresh(1);
        // 24 rows for 12 heroes: each hero has two rows, told apart by locale, and the controller
        // returns the en one.
        assertEquals(24, mDao.countOf());
        assertEquals(12, mController.getAllHeroCps().size());
        final HeroCp sven = mController.getHeroCpByAlias("sven");
        assertEquals("en", sven.getLocale());
        assertEquals("[grimstroke, visage]", aliases(sven.getEnemies()).toString());
        assertEquals("[invoker, tiny]", aliases(sven.getFriends()).toString());
        assertEquals("[enchantress, templar_assassin]", aliases(sven.getVictims()).toString());
        assertEquals("https://www.youtube.com/watch?v=qT4vKp8RmZ0",
                mController.getHeroCpVictimVideoUrl("phantom_assassin", "pudge"));
    }

    @Test
    public void customRelationsSurviveARefresh() throws Exception {
        refresh(1);
        final HeroCp sven = mController.getHeroCpByAlias("sven");
        sven.getEnemies().add(new HeroTextTuple("pudge", "Hooked from the fog."));
        mController.saveHeroCp(sven);
        // Saving a changed HeroCp marks its row custom; the wait ends once exactly one custom row
        // exists.
        Screens.waitFor(() -> mDao.queryForEq("is_custom", true).size() == 1);

        refresh(2);
        assertEquals(24, mDao.countOf());
        for (HeroCp row : mDao.queryForEq("alias", "sven")) {
            // After the second copy only the en row the user edited stays custom and keeps pudge
            // as an enemy; sven's other row comes back from the JSON without it.
            assertEquals("en".equals(row.getLocale()), row.isCustom());
            assertEquals("en".equals(row.getLocale()), aliases(row.getEnemies()).contains("pudge"));
        }
        // Rows never edited are plain JSON rows, so tiny still lists visage as an enemy.
        assertFalse(mDao.queryForEq("alias", "tiny").get(0).isCustom());
        assertTrue(aliases(mDao.queryForEq("alias", "tiny").get(0).getEnemies()).contains("visage"));
    }
}
