/*
 * Pairs a hero alias with a text and a custom flag, ordered by alias so it can live in the sorted
 * sets of HeroCp.
 */
package com.ralrilor.android.model;

import java.io.Serializable;

public class HeroTextTuple implements Serializable, Comparable {
    private String alias;
    private String text;
    private boolean isCustom;

    public HeroTextTuple(String alias, String text) {
        this(alias, text, false);
    }

    public HeroTextTuple(String alias, String text, boolean isCustom) {
        this.alias = alias;
        this.text = text;
        this.isCustom = isCustom;
    }

    public String getAlias() {
        return alias;
    }

    public String getText() {
        return text;
    }

    public boolean isCustom() {
        return isCustom;
    }


    /**
     * Compares alias only, so in a TreeSet two tuples with the same alias but different text count
     * as one and the later add is ignored; alias must be non-null.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof HeroTextTuple) {
            return this.alias.compareTo(((HeroTextTuple) o).alias);
        }
        return -1;
    }

    @Override
    public String toString() {
        return "\tHeroTextTuple{" +
                "alias='" + alias + '\'' +
                ", text='" + text + '\'' +
                ", isCustom='" + isCustom + '\'' +
                "}\n";
    }
}
