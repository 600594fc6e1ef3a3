/*
 * Derives a user's level and the points left to the next level from a total of knowledge points,
 * computed once in the constructor.
 */
package com.ralrilor.android.model;

import java.io.Serializable;

public class UserKnowledge implements Serializable {

    private final int totalKnowledgePoints;
    private final int userLevel;
    private final int pointsToNextLevel;

    /**
     * Each level costs 50 more than the last, starting at 100. So 260 points pay 100 and then 150,
     * leaving 10, which gives level 2 with 200 - 10 = 190 to go; 0 points gives level 0 with 100
     * to go.
     */
    public UserKnowledge(int totalKnowledgePoints) {
        this.totalKnowledgePoints = totalKnowledgePoints;

        int tempTotalKnowledgePoints = totalKnowledgePoints;
        int tempLevel = 0;
        int nextLevelRequirement = 100;

        while (tempTotalKnowledgePoints >= nextLevelRequirement) {
            tempTotalKnowledgePoints -= nextLevelRequirement;
            nextLevelRequirement += 50;
            tempLevel++;
        }

        this.userLevel = tempLevel;
        this.pointsToNextLevel = nextLevelRequirement - tempTotalKnowledgePoints;
    }

    public int getTotalKnowledgePoints() {
        return totalKnowledgePoints;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getPointsToNextLevel() {
        return pointsToNextLevel;
    }
}
