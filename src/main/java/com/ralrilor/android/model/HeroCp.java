/*
 * Persists a hero's counter-pick data as one ORMLite row: three sorted sets of HeroTextTuple
 * entries (friends, enemies, victims) stored as serialized blobs, plus alias, locale and a custom
 * flag. The sets start empty and their getters return the live sets, so callers fill them in place
 * before the row is saved. Ordering and hashing use only the alias, while equality compares every
 * field.
 */
package com.ralrilor.android.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.TreeSet;

@DatabaseTable(tableName = "hero_cp")
public class HeroCp implements Serializable, Comparable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * DataType.SERIALIZABLE makes ORMLite write the whole set as Java-serialized bytes in one
     * column, so the element type has to stay Serializable.
     */
    @DatabaseField(columnName = "friends", dataType = DataType.SERIALIZABLE)
    private TreeSet<HeroTextTuple> friends = new TreeSet<>();

    @DatabaseField(columnName = "enemies", dataType = DataType.SERIALIZABLE)
    private TreeSet<HeroTextTuple> enemies = new TreeSet<>();

    @DatabaseField(columnName = "victims", dataType = DataType.SERIALIZABLE)
    private TreeSet<HeroTextTuple> victims = new TreeSet<>();

    @DatabaseField(columnName = "alias")
    private String alias;

    @DatabaseField(columnName = "locale")
    private String locale;

    @DatabaseField(columnName = "is_custom")
    private boolean isCustom;

    /**
     * ORMLite builds rows through this no-argument constructor and then sets the fields by
     * reflection.
     */
    public HeroCp() {
    }

    public HeroCp(String alias, String locale) {
        this.alias = alias;
        this.locale = locale;
        this.isCustom = false;
    }


    public String getAlias() {
        return alias;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public TreeSet<HeroTextTuple> getFriends() {
        return friends;
    }

    public TreeSet<HeroTextTuple> getEnemies() {
        return enemies;
    }

    public TreeSet<HeroTextTuple> getVictims() {
        return victims;
    }

    /**
     * Orders heroes by alias alone, so alias must be non-null; for any object that is not a
     * HeroCp, this one is reported as smaller (-1).
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof HeroCp) {
            return this.alias.compareTo(((HeroCp) o).alias);
        }

        return -1;
    }

    /**
     * Hashes the alias only, which stays consistent with equals because equal objects always share
     * an alias.
     */
    @Override
    public int hashCode() {
        return this.alias.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HeroCp heroCp = (HeroCp) o;

        if (this.id != heroCp.id) return false;
        if (!this.alias.equals(heroCp.alias)) return false;
        if (this.isCustom != heroCp.isCustom) return false;
        if (!this.locale.equals(heroCp.locale)) return false;
        if (!this.friends.equals(heroCp.friends)) return false;
        if (!this.enemies.equals(heroCp.enemies)) return false;
        return this.victims.equals(heroCp.victims);
    }

    @Override
    public String toString() {
        return "HeroCp{" +
                "id=" + id +
                ", alias='" + alias + '\'' +
                ", locale='" + locale + '\'' +
                ", isCustom=" + isCustom +
                ", friends=" + friends +
                ", enemies=" + enemies +
                ", victims=" + victims +
                '}';
    }
}
