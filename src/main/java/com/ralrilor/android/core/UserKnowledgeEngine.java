/*
 * Scores how much hero content the user has explored. It walks the hero-knowledge records from the
 * controller, adds fixed points for each record and for each flag set on it, and returns the sum
 * wrapped in a UserKnowledge.
 */
package com.ralrilor.android.core;

import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.model.HeroKnowledge;
import com.ralrilor.android.model.UserKnowledge;

import java.util.List;

public class UserKnowledgeEngine {

    private final HeroKnowledgeController mHeroKnowledgeController;

    public UserKnowledgeEngine(HeroKnowledgeController heroKnowledgeController) {
        mHeroKnowledgeController = heroKnowledgeController;
    }

    /**
     * Each record earns 10 for existing, 10 for each basic flag and 20 for each advanced flag, so
     * it adds 10 to 100. For example, skills plus recommended gives 10+10+20 = 40. The sum is
     * neither divided nor capped, so two fully flagged records give 200, and an empty list gives
     * 0.
     */
    public UserKnowledge calculate() {
        final int BASE = 10;
        final int ADVANCED = 20;
        int totalPercentage = 0;
        final List<HeroKnowledge> hks = mHeroKnowledgeController.getHeroKnowledges();
        for (HeroKnowledge hk : hks) {
            totalPercentage += BASE;
            if (hk.isSkills()) {
                totalPercentage += BASE;
            }
            if (hk.isCompare()) {
                totalPercentage += BASE;
            }
            if (hk.isBiography()) {
                totalPercentage += BASE;
            }
            if (hk.isRecommended()) {
                totalPercentage += ADVANCED;
            }
            if (hk.isStartDraft()) {
                totalPercentage += ADVANCED;
            }
            if (hk.isAddBuild()) {
                totalPercentage += ADVANCED;
            }
        }
        return new UserKnowledge(totalPercentage);
    }
}
