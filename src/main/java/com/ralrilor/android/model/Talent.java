/*
 * Describes one hero talent: the branch and level it sits on, its text and an optional stat bonus,
 * with value equality over all four.
 */
package com.ralrilor.android.model;

import java.io.Serializable;

public class Talent implements Serializable {

    public enum Branch {
        LEFT,
        RIGHT
    }

    public enum TalentLevel {
        LEVEL_10,
        LEVEL_15,
        LEVEL_20,
        LEVEL_25
    }

    /**
     * Wraps a single value in a one-element array so a talent bonus can be passed where
     * Ability.Bonus expects an array of values.
     */
    public static class TalentBonus extends Ability.Bonus {


        public TalentBonus(Ability.Bonus.Target target, double value) {
            super(target, new double[]{value});
        }
    }

    /**
     * Package-private so TalentTree can match talents by branch and level.
     */
    final Branch branch;
    final TalentLevel talentLevel;
    public final String description;
    final TalentBonus talentBonus;

    public Talent(Branch branch, TalentLevel talentLevel, String description, TalentBonus talentBonus) {
        this.branch = branch;
        this.talentLevel = talentLevel;
        this.description = description;
        this.talentBonus = talentBonus;
    }

    /**
     * description must be non-null; talentBonus may be null, and two null bonuses match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Talent talent = (Talent) o;

        if (branch != talent.branch) return false;
        if (talentLevel != talent.talentLevel) return false;
        if (!description.equals(talent.description)) return false;
        return talentBonus != null ? talentBonus.equals(talent.talentBonus) : talent.talentBonus == null;
    }

    /**
     * Branch, level and description must be non-null, and a null bonus adds 0.
     */
    @Override
    public int hashCode() {
        int result = branch.hashCode();
        result = 31 * result + talentLevel.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + (talentBonus != null ? talentBonus.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Talent{" +
                "branch=" + branch +
                ", talentLevel=" + talentLevel +
                ", description='" + description + '\'' +
                ", talentBonus=" + talentBonus +
                '}';
    }
}
