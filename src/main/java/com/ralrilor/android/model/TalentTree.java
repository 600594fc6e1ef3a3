/*
 * Holds a hero's talents and finds the one on a given branch and level.
 */
package com.ralrilor.android.model;

import java.io.Serializable;
import java.util.List;

public class TalentTree implements Serializable {
    public final List<Talent> talents;

    public TalentTree(List<Talent> talents) {
        this.talents = talents;
    }

    /**
     * Scans in list order and returns the first match; if nothing matches, it throws
     * IllegalStateException instead of returning null.
     */
    public Talent getTalentByBranchAndLevel(Talent.Branch branch, Talent.TalentLevel talentLevel) {
        for (Talent talent : talents) {
            if (branch.equals(talent.branch) && talentLevel.equals(talent.talentLevel)) {
                return talent;
            }
        }
        throw new IllegalStateException("Talent tree missing talent for branch " + branch.name() + " and level " + talentLevel.name());
    }
}
