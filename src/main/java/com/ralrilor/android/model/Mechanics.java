package com.ralrilor.android.model;

/**
 * The figures MechanicsEngine works out for one hero and build. Plain public fields, set by the
 * engine and read by the build and calculation screens.
 */
public class Mechanics {

    public final Hero hero;

    public int attackSpeed;
    public double attackTime;
    public double spellAmplification;
    public int damageMin;
    public int damageMax;
    public int damagePerSecond;
    public int physicalRes;
    public int physicalEhp;
    public int magicRes;
    public int magicalEhp;
    public int attackRange;
    public int damage;
    public int damageItemBonus;
    public double armor;
    public double armorItemBonus;
    public double totalArmor;
    public int speed;
    public int strength;
    public int strengthBonus;
    public int agility;
    public int agilityBonus;
    public int intelligence;
    public int intelligenceBonus;
    public int health;
    public double healthRegen;
    public int mana;
    public double manaRegen;

    /** Total cost of each of the nine item builds. */
    public int[] totalCosts = new int[HeroBuild.MAX_ITEM_BUILDS];

    public Mechanics(Hero hero) {
        this.hero = hero;
    }

}
