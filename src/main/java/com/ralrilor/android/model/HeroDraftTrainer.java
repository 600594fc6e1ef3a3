/*
 * Scores one hero for a draft by summing weights over its relation to each of the five slots on
 * your team and the five on the enemy team.
 */
package com.ralrilor.android.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeroDraftTrainer {

    private static final List<RelationDraftTrainer> INIT_RELATIONS = Arrays.asList(
            RelationDraftTrainer.NEUTRAL,
            RelationDraftTrainer.NEUTRAL,
            RelationDraftTrainer.NEUTRAL,
            RelationDraftTrainer.NEUTRAL,
            RelationDraftTrainer.NEUTRAL
    );

    public final HeroCp heroCp;
    /**
     * Each list is a resizable copy of the five NEUTRAL entries, so one instance can set its slots
     * without touching the shared constant.
     */
    public final List<RelationDraftTrainer> yourTeamRelations = new ArrayList<>(INIT_RELATIONS);
    public final List<RelationDraftTrainer> enemyTeamRelations = new ArrayList<>(INIT_RELATIONS);

    public HeroDraftTrainer(HeroCp heroCp) {
        this.heroCp = heroCp;
    }

    /**
     * COMBO adds 1.5, COUNTER adds 3.5 and VICTIM subtracts 3.5, while the other relations add
     * nothing. The sum is truncated toward zero, so one COMBO plus one VICTIM gives -2.0 → -2 and
     * a lone COMBO gives 1.
     */
    public int getUsefulness() {
        double usefulness = 0.0;

        List<RelationDraftTrainer> allRelations = new ArrayList<>(yourTeamRelations);
        allRelations.addAll(enemyTeamRelations);

        for (RelationDraftTrainer relation : allRelations) {
            if (RelationDraftTrainer.COMBO.equals(relation)) {
                usefulness += 1.5;
            } else if (RelationDraftTrainer.COUNTER.equals(relation)) {
                usefulness += 3.5;
            } else if (RelationDraftTrainer.VICTIM.equals(relation)) {
                usefulness -= 3.5;
            }
        }

        return (int) usefulness;
    }
}
