/*
 * Describes a shop item: its costs, texts, grouping, stat effects and place in recipes, with
 * equality and hashing keyed on the alias alone. Nested enums give the item's group and display
 * category. Effect pairs a Target with a numeric factor, and Target is a marker that both the stat
 * enum and the aura enum implement.
 */
package com.ralrilor.android.model;

import com.ralrilor.android.lite.R;

import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {
    public String name;
    public String description;
    public String effectsDescription;
    public String notes;
    public String lore;
    public int cost;
    public int recipeCost;
    public Group group;
    public List<Effect> effects;
    public Type type;
    public int cooldown;
    public int manaCost;
    public List<String> components;
    public boolean derivative;
    public final String alias;
    public List<String> derivatives;
    public List<String> part;


    public enum Group {
        BASIC,
        UPGRADE,
        SECRET
    }

    /**
     * Each category carries an Android string resource id for its label and a drawable resource id
     * for its icon.
     */
    public enum Type {
        CONSUMABLE(R.string.category_consumable, R.drawable.itemcat_consumables),
        ATTRIBUTE(R.string.category_attribute, R.drawable.itemcat_attributes),
        ARMAMENT(R.string.category_armament, R.drawable.itemcat_armaments),
        ARCANE(R.string.category_arcane, R.drawable.itemcat_arcane),
        COMMON(R.string.category_common, R.drawable.itemcat_common),
        SUPPORT(R.string.category_support, R.drawable.itemcat_support),
        CASTER(R.string.category_caster, R.drawable.itemcat_caster),
        WEAPON(R.string.category_weapon, R.drawable.itemcat_weapons),
        ARMOR(R.string.category_armor, R.drawable.itemcat_armor),
        ARTIFACT(R.string.category_artifact, R.drawable.itemcat_artifacts),
        SECRET_SHOP(R.string.category_secret, R.drawable.itemcat_secret),
        ROSHAN(R.string.category_roshan, R.drawable.itemcat_roshan);

        public final int textResId;
        public final int iconResId;

        Type(int textResId, int iconResId) {
            this.textResId = textResId;
            this.iconResId = iconResId;
        }
    }

    /**
     * One stat modifier: which Target it changes and by how much.
     */
    public static class Effect implements Serializable {
        public final Target target;
        public final double factor;

        public Effect(Target target, double factor) {
            this.target = target;
            this.factor = factor;
        }

        /**
         * Factors must match exactly as doubles; target is dereferenced, so it must be non-null
         * for this call.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Effect effect = (Effect) o;

            if (factor != effect.factor) return false;
            return target.equals(effect.target);
        }

        /**
         * Target hash times 31 plus the factor, truncated to int: hash 2 and factor 0.5 give 62.5
         * → 62, and a null target contributes 0.
         */
        @Override
        public int hashCode() {
            double result = (target != null ? target.hashCode() : 0) * 31;
            return (int) (result + factor);
        }

        @Override
        public String toString() {
            return "Effect{" +
                    "target=" + target +
                    ", factor=" + factor +
                    '}';
        }
    }

    /**
     * Marker interface that lets Effect hold either an AttributeTarget or an AuraTarget.
     */
    public interface Target {
    }

    public enum AttributeTarget implements Target {
        AGILITY, INTELLIGENCE, STRENGTH,
        DAMAGE, ARMOR, HEALTH, HEALTH_REGEN, MANA,
        MANA_REGEN, ATTACK_SPEED, ATTACK_SPEED_PT, MOVEMENT_SPEED_BOOTS_PERCENTAGE,
        MOVEMENT_SPEED_WIND_FLAT, MOVEMENT_SPEED_YASHA_FLAT, MOVEMENT_SPEED_STACK_FLAT,
        SPELL_RESIST, SELECTED_ATTRIBUTE, ALL_ATTRIBUTES, SPELL_AMPLIFICATION,
        ATTACK_RANGE
    }

    public enum AuraTarget implements Target {
        BONUS_REGEN, BONUS_HP_REGEN, AURA_MANA_REGEN,
        AURA_BONUS_DAMAGE, AURA_ATTACK_SPEED, AURA_MOVE_SPEED,
        AURA_BONUS_ARMOR_ASSAULT,
        AURA_BONUS_ARMOR_BASILIUS,
        AURA_BONUS_ARMOR_GUARDIAN, AURA_MAGIC_RESIST,
    }

    /**
     * Only alias is set here; every other field is public and filled in by the caller.
     */
    public Item(String alias) {
        this.alias = alias;
    }

    /**
     * Two items are equal when their aliases match, including when both are null; no other field
     * is consulted.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;

        return !(alias != null ? !alias.equals(item.alias) : item.alias != null);

    }

    /**
     * A null alias hashes to 0, in line with equals treating null aliases as equal.
     */
    @Override
    public int hashCode() {
        return alias != null ? alias.hashCode() : 0;
    }
}
