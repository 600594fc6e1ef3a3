/*
 * Immutable result of comparing two draft teams. It holds combo and counter counts for each side
 * and each side's win rate, set once in the constructor and read through getters.
 */
package com.ralrilor.android.model;

/**
 * Combo and counter counts of both draft teams, with their win rates in percent.
 */
public class TeamCompareResult {

    private final int yourTeamCombosCount;
    private final int enemyTeamCombosCount;
    private final int yourTeamCountersCount;
    private final int enemyTeamCountersCount;
    private final int yourTeamWinRate;
    private final int enemyTeamWinRate;

    /**
     * Each pair is taken your team first, enemy team second. All six are ints, and nothing checks
     * their ranges, so a swapped argument compiles and goes unnoticed.
     */
    public TeamCompareResult(int yourTeamCombosCount, int enemyTeamCombosCount,
                             int yourTeamCountersCount, int enemyTeamCountersCount,
                             int yourTeamWinRate, int enemyTeamWinRate) {
        this.yourTeamCombosCount = yourTeamCombosCount;
        this.enemyTeamCombosCount = enemyTeamCombosCount;
        this.yourTeamCountersCount = yourTeamCountersCount;
        this.enemyTeamCountersCount = enemyTeamCountersCount;
        this.yourTeamWinRate = yourTeamWinRate;
        this.enemyTeamWinRate = enemyTeamWinRate;
    }

    public int getYourTeamCombosCount() {
        return yourTeamCombosCount;
    }

    public int getEnemyTeamCombosCount() {
        return enemyTeamCombosCount;
    }

    public int getYourTeamCountersCount() {
        return yourTeamCountersCount;
    }

    public int getEnemyTeamCountersCount() {
        return enemyTeamCountersCount;
    }

    public int getYourTeamWinRate() {
        return yourTeamWinRate;
    }

    public int getEnemyTeamWinRate() {
        return enemyTeamWinRate;
    }

}
