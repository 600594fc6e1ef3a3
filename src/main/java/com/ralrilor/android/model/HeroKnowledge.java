/*
 * Tracks, per hero alias, which of six knowledge sections a user has finished, as boolean columns
 * of an ORMLite table. Setters flip individual flags, isComplete reports whether all six are set,
 * and the database generates the id on insert.
 */
package com.ralrilor.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = HeroKnowledge.TABLE_NAME)
public class HeroKnowledge implements Serializable {

    /**
     * Package-private, unlike the column names, so other classes in this package can reach the
     * table name.
     */
    static final String TABLE_NAME = "hero_knowledge";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_HERO_ALIAS = "hero_alias";
    private static final String COLUMN_BIOGRAPHY = "biography";
    private static final String COLUMN_SKILLS = "skills";
    private static final String COLUMN_COMPARE = "compare";
    private static final String COLUMN_RECOMMENDED = "recommended";
    private static final String COLUMN_ADD_BUILD = "add_build";
    private static final String COLUMN_START_DRAFT = "start_draft";

    /**
     * With generatedId, ORMLite assigns the key on insert; a new object holds 0 until then.
     */
    @DatabaseField(columnName = HeroKnowledge.COLUMN_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = HeroKnowledge.COLUMN_HERO_ALIAS)
    private String heroAlias;

    @DatabaseField(columnName = HeroKnowledge.COLUMN_BIOGRAPHY)
    private boolean biography;

    @DatabaseField(columnName = HeroKnowledge.COLUMN_SKILLS)
    private boolean skills;

    @DatabaseField(columnName = HeroKnowledge.COLUMN_COMPARE)
    private boolean compare;

    @DatabaseField(columnName = HeroKnowledge.COLUMN_RECOMMENDED)
    private boolean recommended;

    @DatabaseField(columnName = HeroKnowledge.COLUMN_ADD_BUILD)
    private boolean add_build;

    @DatabaseField(columnName = HeroKnowledge.COLUMN_START_DRAFT)
    private boolean start_draft;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * No-argument constructor for ORMLite, which creates rows and sets fields by reflection; all
     * flags start false.
     */
    public HeroKnowledge() {
    }

    /**
     * Every flag starts false, so a fresh record counts as incomplete.
     */
    public HeroKnowledge(String heroAlias) {
        this.heroAlias = heroAlias;
    }

    public String getHeroAlias() {
        return heroAlias;
    }

    public boolean isBiography() {
        return biography;
    }

    public void setBiography(boolean biography) {
        this.biography = biography;
    }

    public boolean isSkills() {
        return skills;
    }

    public void setSkills(boolean skills) {
        this.skills = skills;
    }

    public boolean isCompare() {
        return compare;
    }

    public void setCompare(boolean compare) {
        this.compare = compare;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isAddBuild() {
        return add_build;
    }

    public void setAddBuild(boolean add_build) {
        this.add_build = add_build;
    }

    public boolean isStartDraft() {
        return start_draft;
    }

    public void setStartDraft(boolean start_draft) {
        this.start_draft = start_draft;
    }

    /**
     * True only when all six section flags are set; a single false flag makes the whole record
     * incomplete.
     */
    public boolean isComplete() {
        return isBiography() && isSkills() && isCompare()
                    && isRecommended() && isAddBuild() && isStartDraft();
    }

    /**
     * Equality looks only at the alias and the biography flag and ignores the id and the other
     * five flags, so two records that differ only in, say, skills compare equal. heroAlias must be
     * non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HeroKnowledge that = (HeroKnowledge) o;

        if (this.biography != that.biography) return false;
        return this.heroAlias.equals(that.heroAlias);
    }

    /**
     * Combines the same two fields that equals uses: an alias hash h with biography true gives
     * 31*h + 1.
     */
    @Override
    public int hashCode() {
        int result = this.heroAlias.hashCode();
        result = 31 * result + (this.biography ? 1 : 0);
        return result;
    }
}
