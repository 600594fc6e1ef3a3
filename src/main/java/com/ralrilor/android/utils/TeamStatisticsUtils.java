/*
 * Compares two drafted teams from a map of role id to hero: roles 1 to 5 are your team, 6 to 10
 * the enemy. The three public getters share results cached in static fields and recompute only
 * when the map differs from a copy of the last one. A recompute builds both teams' hero trainers,
 * counts combos within each team and counter relations against the other team, and turns those
 * four counts into capped win percentages.
 */
package com.ralrilor.android.utils;

import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroDraftTrainer;
import com.ralrilor.android.model.HeroTextTuple;
import com.ralrilor.android.model.RelationDraftTrainer;
import com.ralrilor.android.model.TeamCompareResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamStatisticsUtils implements Serializable {

    /**
     * Empty until the first calculation. Afterwards it holds a fixed-size list of five slots, with
     * null wherever a role is empty.
     */
    private static List<HeroDraftTrainer> yourTeamHeroDraftTrainers = new ArrayList<>();
    private static List<HeroDraftTrainer> enemyTeamHeroDraftTrainers = new ArrayList<>();
    private static TeamCompareResult teamCompareResult;
    private static int yourTeamCounterRelations;
    private static int enemyTeamCounterRelations;
    private static int yourTeamCombosCount;
    private static int enemyTeamCombosCount;
    /**
     * A copy of the last map passed in, compared with Map.equals, so an in-place change to the
     * caller's map still triggers a recompute.
     */
    private static Map<Integer,HeroCp> lastTeamPick;

    public static TeamCompareResult getTeamCompareResult(Map<Integer, HeroCp> team) {
        if (lastTeamPick == null || !lastTeamPick.equals(team)) {
            calculateEverything(team);
        }
        return teamCompareResult;
    }

    public static List<HeroDraftTrainer> getYourTeamHeroDraftTrainers(Map<Integer, HeroCp> team) {
        if (lastTeamPick == null || !lastTeamPick.equals(team)) {
            calculateEverything(team);
        }
        return yourTeamHeroDraftTrainers;
    }

    public static List<HeroDraftTrainer> getEnemyTeamHeroDraftTrainers(Map<Integer, HeroCp> team) {
        if (lastTeamPick == null || !lastTeamPick.equals(team)) {
            calculateEverything(team);
        }
        return enemyTeamHeroDraftTrainers;
    }

    /**
     * Each calculateHeroDraftTrainers call sets its own side's combo and counter counts in the
     * statics, so both calls must finish before the probability is derived.
     */
    private static void calculateEverything(Map<Integer, HeroCp> team) {
        yourTeamHeroDraftTrainers = calculateHeroDraftTrainers(team, true);
        enemyTeamHeroDraftTrainers = calculateHeroDraftTrainers(team, false);

        // With counters 3 against 1 and combos 2 against 1, this gives 2*3.5 + 50 + 1*1.5 = 58.5,
        // which Math.round makes 59, leaving the enemy 41.
        int yourTeamAdvantageProbability = (int) Math.round(
                (yourTeamCounterRelations - enemyTeamCounterRelations) * 3.5
                + 50.0
                + (yourTeamCombosCount - enemyTeamCombosCount) * 1.5);

        // Both ends are capped; a counter difference of 14 would give 99, which becomes 95 and
        // leaves the enemy 5.
        if (yourTeamAdvantageProbability > 95) {
            yourTeamAdvantageProbability = 95;
        } else if (yourTeamAdvantageProbability < 5) {
            yourTeamAdvantageProbability = 5;
        }

        int enemyTeamAdvantageProbability = 100 - yourTeamAdvantageProbability;

        teamCompareResult = new TeamCompareResult(
                yourTeamCombosCount, enemyTeamCombosCount,
                yourTeamCounterRelations, enemyTeamCounterRelations,
                yourTeamAdvantageProbability, enemyTeamAdvantageProbability);

        lastTeamPick = new HashMap<>(team);
    }

    /**
     * Fresh trainer objects are built for both sides. The opposing array only serves as a lookup,
     * so relation index j means slot j of the other team.
     */
    private static List<HeroDraftTrainer> calculateHeroDraftTrainers(Map<Integer, HeroCp> team, boolean isYourTeam) {
        HeroDraftTrainer[] heroDraftTrainerArray = getTeamHeroDraftTrainerArray(team, isYourTeam);
        HeroDraftTrainer[] enemyHeroDraftTrainerArray = getTeamHeroDraftTrainerArray(team, !isYourTeam);
        fillTeamCombos(heroDraftTrainerArray, isYourTeam);
        fillTeamCounters(heroDraftTrainerArray, enemyHeroDraftTrainerArray, isYourTeam);
        return Arrays.asList(heroDraftTrainerArray);
    }

    /**
     * Role k goes to slot k-1 for your team or k-6 for the enemy, so role 8 lands in slot 2. Roles
     * missing from the map stay null.
     */
    private static HeroDraftTrainer[] getTeamHeroDraftTrainerArray(Map<Integer, HeroCp> team, boolean isYourTeam) {
        HeroDraftTrainer[] heroDraftTrainerArray = new HeroDraftTrainer[5];
        int startRoleId = isYourTeam ? 1 : 6;
        int endRoleId = isYourTeam ? 5 : 10;
        for (int roleId = startRoleId; roleId <= endRoleId; roleId++) {
            if (team.get(roleId) != null) {
                heroDraftTrainerArray[roleId - startRoleId] = new HeroDraftTrainer(team.get(roleId));
            }
        }
        return heroDraftTrainerArray;
    }

    /**
     * For each ordered pair, hero i gets COMBO at slot j when hero j lists i as a friend, and its
     * own slot gets ITSELF. A mutual friendship counts 2 and halves to 1; a one-sided one counts 1
     * and halves to 0.
     */
    private static void fillTeamCombos(HeroDraftTrainer[] targetTeamHeroDraftTrainerArray, boolean isYourTeam) {
        int combosCount = 0;
        for (int i = 0; i < 5; i++) {
            HeroDraftTrainer currentHero = targetTeamHeroDraftTrainerArray[i];
            if (currentHero != null) {
                String heroAlias = currentHero.heroCp.getAlias();
                for (int j = 0; j < 5; j++) {
                    HeroDraftTrainer potentialFriendHero = targetTeamHeroDraftTrainerArray[j];
                    if (i == j) {
                        currentHero.yourTeamRelations.set(j, RelationDraftTrainer.ITSELF);
                    } else if (potentialFriendHero != null) {
                        for (HeroTextTuple friend : potentialFriendHero.heroCp.getFriends()) {
                            if (heroAlias.equals(friend.getAlias())) {
                                currentHero.yourTeamRelations.set(j, RelationDraftTrainer.COMBO);
                                combosCount++;
                            }
                        }
                    }
                }
            }
        }
        if (isYourTeam) {
            yourTeamCombosCount = combosCount / 2;
        } else {
            enemyTeamCombosCount = combosCount / 2;
        }
    }

    /**
     * Marks the current team's heroes against each opposing hero. Only COUNTER matches are
     * counted, meaning the current hero appears in that opponent's enemies list.
     */
    private static void fillTeamCounters(HeroDraftTrainer[] currentTeamHeroDraftTrainerArray,
                                         HeroDraftTrainer[] enemyTeamHeroDraftTrainerArray,
                                         boolean isYourTeam) {
        int counterRelationsCount = 0;
        for (int i = 0; i < 5; i++) {
            HeroDraftTrainer currentHero = currentTeamHeroDraftTrainerArray[i];
            if (currentHero != null) {
                String currentHeroAlias = currentHero.heroCp.getAlias();
                for (int j = 0; j < 5; j++) {
                    HeroDraftTrainer potentialEnemyHero = enemyTeamHeroDraftTrainerArray[j];
                    if (potentialEnemyHero != null) {
                        // counter relation is set after victim, so it overrides it
                        for (HeroTextTuple victim : potentialEnemyHero.heroCp.getVictims()) {
                            if (currentHeroAlias.equals(victim.getAlias())) {
                                currentHero.enemyTeamRelations.set(j, RelationDraftTrainer.VICTIM);
                            }
                        }
                        for (HeroTextTuple counter : potentialEnemyHero.heroCp.getEnemies()) {
                            if (currentHeroAlias.equals(counter.getAlias())) {
                                currentHero.enemyTeamRelations.set(j, RelationDraftTrainer.COUNTER);
                                counterRelationsCount++;
                            }
                        }
                    }
                }
            }
        }
        // The count goes to the side named by isYourTeam, where calculateEverything reads it.
        if (isYourTeam) {
            yourTeamCounterRelations = counterRelationsCount;
        } else {
            enemyTeamCounterRelations = counterRelationsCount;
        }
    }
}
