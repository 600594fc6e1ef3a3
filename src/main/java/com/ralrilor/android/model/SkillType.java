/*
 * Numbers a hero's skill slots from 0 to 7 and converts between those numbers and zero-based
 * ability positions.
 */
package com.ralrilor.android.model;

public enum SkillType {

    /**
     * 0
     */
    NONE(0),

    /**
     * 1
     */
    ABILITY_1(1),

    /**
     * 2
     */
    ABILITY_2(2),

    /**
     * 3
     */
    ABILITY_3(3),

    /**
     * 4
     */
    ULTIMATE(4),

    /**
     * 5
     */
    ATTRIBUTES(5),

    /**
     * 6
     */
    LEFT(6),

    /**
     * 7
     */
    RIGHT(7);

    private final int value;

    SkillType(int value) {
        this.value = value;
    }

    /**
     * Adds one to ability and finds the type with that value, except that ability 4 maps to LEFT
     * instead of ATTRIBUTES. So 0 gives ABILITY_1, 3 gives ULTIMATE, 6 gives RIGHT, and a value
     * with no match gives NONE.
     */
    public static SkillType fromAbility(int ability) {
        for (SkillType skillType : values()) {
            if (SkillType.ATTRIBUTES.get() == (ability + 1)) {
                return SkillType.LEFT;
            }

            if (skillType.get() == (ability + 1)) {
                return skillType;
            }
        }
        return SkillType.NONE;
    }

    /**
     * Unlike fromAbility, returns null for an unknown value.
     */
    public static SkillType from(int value) {
        for (SkillType skillType : values()) {
            if (skillType.get() == value) {
                return skillType;
            }
        }
        return null;
    }

    public boolean is(int value) {
        return this.value == value;
    }

    /**
     * Clamps values of 5 and up to 5 and then subtracts one: ULTIMATE → 3, LEFT → 4, NONE → -1.
     */
    public int toAbilityPosition() {
        int result = value >= SkillType.ATTRIBUTES.get() ? SkillType.ATTRIBUTES.get() : value;
        return result - 1;
    }

    public int get() {
        return value;
    }
}
