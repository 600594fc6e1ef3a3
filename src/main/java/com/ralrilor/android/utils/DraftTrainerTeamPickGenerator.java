/*
 * Randomly builds a draft of two teams of distinct heroes, keyed by position, and redraws it
 * whenever both teams get equal win rates. generateTeamPick stores its inputs, resets the map and
 * alias set, and fills positions alternating between the sides. It repeats until
 * TeamStatisticsUtils reports different rates. All state lives in static fields shared by every
 * call, so calls must not overlap, and the returned map is the same object the class holds.
 */
package com.ralrilor.android.utils;

import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.TeamCompareResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class DraftTrainerTeamPickGenerator {

    private static final Random RANDOM = new Random();

    private static List<HeroCp> allHeroesCp;
    private static int teamSize;

    private static Map<Integer, HeroCp> teamPick;
    private static Set<String> aliasesOfPickedHeroes;

    public static Map<Integer, HeroCp> generateTeamPick(int teamSize, List<HeroCp> allHeroesCp) {
        DraftTrainerTeamPickGenerator.initializeInput(allHeroesCp, teamSize);
        do {
            initializeCollections();
            fillTeamPick();
        } while (checkIfTeamsAreEqual());

        return teamPick;
    }

    private static void initializeInput(List<HeroCp> allHeroesCp, int teamSize) {
        // Each call draws from the list it passes.
        DraftTrainerTeamPickGenerator.allHeroesCp = allHeroesCp;

        DraftTrainerTeamPickGenerator.teamSize = teamSize;
    }

    private static void initializeCollections() {
        teamPick = new HashMap<>();
        aliasesOfPickedHeroes = new HashSet<>();
    }

    private static boolean checkIfTeamsAreEqual() {
        TeamCompareResult teamCompareResult = TeamStatisticsUtils.getTeamCompareResult(teamPick);
        // Compares with ==, so only exactly equal win rates force a full redraw.
        return teamCompareResult.getYourTeamWinRate() == teamCompareResult.getEnemyTeamWinRate();
    }

    private static void fillTeamPick() {
        for (int i = 1; i <= teamSize; i++) {
            addHeroToTeam(i, true);
            addHeroToTeam(i, false);
        }
    }

    private static void addHeroToTeam(int position, boolean yourTeam) {
        // Your team takes keys 1..teamSize and the enemy gets position + 5; teamSize 5 gives keys
        // 1–5 and 6–10.
        addRandomHero(position + (yourTeam ? 0 : 5));
    }

    private static void addRandomHero(int position) {
        boolean added = false;
        do {
            // Draws again until an alias not yet picked appears, so the list must hold at least 2
            // × teamSize distinct aliases or this never ends.
            int randomIdx = RANDOM.nextInt(allHeroesCp.size());
            HeroCp randomHero = allHeroesCp.get(randomIdx);
            if (!aliasesOfPickedHeroes.contains(randomHero.getAlias())) {
                added = true;
                teamPick.put(position, randomHero);
                aliasesOfPickedHeroes.add(randomHero.getAlias());
            }
        } while (!added);
    }
}
