/*
 * Loads the counter picker data from JSON into the database before each test and waits for the
 * local broadcast that reports it stored. Teams are maps from slot to hero, with slots 1 to 5 for
 * your team and 6 to 10 for the enemy. The tests check combo and counter counts and the resulting
 * win rates, that the draft trainer's generated picks fill matching slots with distinct heroes and
 * never give even odds, and that the win rate stops at 95.
 */
package com.ralrilor.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.Screens;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroTextTuple;
import com.ralrilor.android.model.TeamCompareResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TeamStatisticsUtilsTest {

    private HeroCpController mController;

    @Before
    public void setUp() throws Exception {
        // A one-element array, so the anonymous receiver can set a flag that the waiting lambda
        // reads.
        final boolean[] stored = {false};
        // The receiver is registered before the load begins, so the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        stored[0] = true;
                    }
                }, new IntentFilter("com.ralrilor.android.lite.ACTION_HERO_CP_DATA_STORED"));
        mController = AppGraph.heroCpController();
        mController.forwardCounterPickerDataFromJsonToDb();
        // Tests run only once the broadcast has arrived.
        Screens.waitFor(() -> stored[0]);
    }

    /**
     * The first half of the aliases fill your slots from 1 and the rest fill enemy slots from 6.
     */
    private Map<Integer, HeroCp> team(String... aliases) {
        final Map<Integer, HeroCp> team = new HashMap<>();
        for (int i = 0; i < aliases.length; i++) {
            // With six aliases half is 3: indexes 0 to 2 get slots 1 to 3, and indexes 3 to 5 get
            // 3 + 6 - 3 = 6, then 7 and 8.
            team.put(i < aliases.length / 2 ? i + 1 : i + 6 - aliases.length / 2,
                    mController.getHeroCpByAlias(aliases[i]));
        }
        return team;
    }

    @Test
    public void winRatesComeFromCountersAndCombos() {
        final TeamCompareResult result = TeamStatisticsUtils.getTeamCompareResult(
                team("sven", "tiny", "invoker", "grimstroke", "visage", "templar_assassin"));
        assertEquals(2, result.getYourTeamCombosCount());
        assertEquals(1, result.getEnemyTeamCombosCount());
        assertEquals(2, result.getYourTeamCountersCount());
        assertEquals(4, result.getEnemyTeamCountersCount());
        // round(50 + 3.5 * (2 - 4) + 1.5 * (2 - 1)) = round(44.5)
        assertEquals(45, result.getYourTeamWinRate());
        // The two win rates add up to 100.
        assertEquals(55, result.getEnemyTeamWinRate());
    }

    @Test
    public void generatedDraftsHaveDistinctHeroesAndUnequalTeams() {
        // At level n each team gets n heroes.
        for (int level = 1; level <= 5; level++) {
            final Map<Integer, HeroCp> pick =
                    DraftTrainerTeamPickGenerator.generateTeamPick(level, mController.getAllHeroCps());
            final Set<Integer> keys = new HashSet<>();
            final Set<String> heroes = new HashSet<>();
            for (int i = 1; i <= level; i++) {
                keys.add(i);
                keys.add(i + 5);
                heroes.add(pick.get(i).getAlias());
                heroes.add(pick.get(i + 5).getAlias());
            }
            // Slots are exactly 1 to level and 6 to level + 5.
            assertEquals(keys, pick.keySet());
            // 2 × level distinct aliases means no hero is picked twice, on either side.
            assertEquals(2 * level, heroes.size());
            // At every level the generated teams never come out at even odds.
            assertNotEquals(50, TeamStatisticsUtils.getTeamCompareResult(pick).getYourTeamWinRate());
        }
    }

    @Test
    public void winRateIsCappedAt95() {
        final Map<Integer, HeroCp> team = new HashMap<>();
        for (int i = 1; i <= 5; i++) {
            // Every enemy lists hero1 to hero5 as its enemies, so each of your five heroes
            // counters each of the five enemies.
            final HeroCp enemy = new HeroCp("enemy" + i, "en");
            for (int j = 1; j <= 5; j++) {
                enemy.getEnemies().add(new HeroTextTuple("hero" + j, ""));
            }
            team.put(i, new HeroCp("hero" + i, "en"));
            team.put(i + 5, enemy);
        }
        final TeamCompareResult result = TeamStatisticsUtils.getTeamCompareResult(team);
        // 5 enemies × 5 listed heroes = 25 counters for your team and none for the enemy.
        assertEquals(25, result.getYourTeamCountersCount());
        // 50 + 3.5 × 25 = 137.5 by the formula above, so the rate stops at the cap of 95 and the
        // enemy gets the remaining 5.
        assertEquals(95, result.getYourTeamWinRate());
        assertEquals(5, result.getEnemyTeamWinRate());
    }
}
