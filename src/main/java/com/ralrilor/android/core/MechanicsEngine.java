/*
 * Derives a hero's displayed statistics from a build. calculate looks up the hero by the build's
 * alias, wraps it in a new Mechanics, and fills each field with a private calculator that reads
 * only mechanics.hero and the build. Apart from the two controllers, the calculators share no
 * state. Each one recomputes its inputs, such as total attributes, armor and attack time, from
 * scratch. Bonuses come from items, auras, learned abilities and chosen talents, and each source
 * has its own combining rule: sum, strongest single value, or last match.
 */
package com.ralrilor.android.core;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.model.ItemBuild;
import com.ralrilor.android.model.Mechanics;
import com.ralrilor.android.model.Talent;

import java.util.Arrays;
import java.util.List;

public final class MechanicsEngine {

	/**
	 * Resolves hero aliases to Hero objects, both for the build's hero here and again inside
	 * getTalentBonus for its talent tree.
	 */
	private final HeroController mHeroController;
	/**
	 * Resolves item aliases to Item objects; every item-based bonus rereads the build's items
	 * through it.
	 */
	private final ItemController mItemController;
	
	public MechanicsEngine(HeroController heroController, ItemController itemController) {
		mHeroController = heroController;
		mItemController = itemController;
	}
	
	/**
	 * The helpers read nothing back from mechanics except its hero, so the fields can be filled in
	 * any order. attackTime, armor and the regeneration values are rounded only when stored;
	 * helpers that reuse them recompute the unrounded values.
	 */
	public Mechanics calculate(HeroBuild heroBuild) {
		final Hero hero = mHeroController.getHeroByAlias(heroBuild.getHeroAlias());
		final Mechanics mechanics = new Mechanics(hero);
		mechanics.attackSpeed = calculateAttackSpeed(mechanics, heroBuild);
		mechanics.attackTime = roundToSign(calculateAttackTime(mechanics, heroBuild), 2);
		mechanics.spellAmplification = calculateSpellAmp(mechanics, heroBuild);
		mechanics.damageMin = calculateDamageMin(mechanics, heroBuild);
		mechanics.damageMax = calculateDamageMax(mechanics, heroBuild);
		mechanics.damagePerSecond = calculateDamagePerSecond(mechanics, heroBuild);
		// The stored resistance is truncated toward zero, while physicalEhp recomputes the
		// unrounded percentage.
		mechanics.physicalRes = (int) calculatePhysicalRes(mechanics, heroBuild);
		mechanics.physicalEhp = calculatePhysicalEHP(mechanics, heroBuild);
		mechanics.magicRes = calculateMagicRes(mechanics, heroBuild);
		mechanics.magicalEhp = calculateMagicalEHP(mechanics, heroBuild);
		mechanics.attackRange = calculateAttackRange(mechanics, heroBuild);
		mechanics.damage = calculateDamage(mechanics, heroBuild);
		mechanics.damageItemBonus = calculateDamageBonus(mechanics, heroBuild);
		mechanics.armor = roundToSign(calculateArmor(mechanics, heroBuild), 2);
		mechanics.armorItemBonus = calculateArmorBonus(mechanics, heroBuild);
		// totalArmor is the unrounded sum, unlike the rounded armor field above.
		mechanics.totalArmor = calculateArmor(mechanics, heroBuild) + calculateArmorBonus(mechanics, heroBuild);
		mechanics.speed = calculateSpeed(mechanics, heroBuild);
		mechanics.strength = calculateStrength(mechanics, heroBuild);
		mechanics.strengthBonus = getStrengthBonus(mechanics, heroBuild);
		mechanics.agility = calculateAgility(mechanics, heroBuild);
		mechanics.agilityBonus = getAgilityBonus(mechanics, heroBuild);
		mechanics.intelligence = calculateIntelligence(mechanics, heroBuild);
		mechanics.intelligenceBonus = getIntelligenceBonus(mechanics, heroBuild);
		mechanics.health = calculateHealth(mechanics, heroBuild);
		mechanics.healthRegen = roundToSign(calculateHealthRegen(mechanics, heroBuild), 1);
		mechanics.mana = calculateMana(mechanics, heroBuild);
		mechanics.manaRegen = roundToSign(calculateManaRegen(mechanics, heroBuild), 1);
		mechanics.totalCosts = calculateTotalCosts(heroBuild);
		return mechanics;
	}
	
	/**
	 * The base part is 170 divided by the base attack time, truncated, plus the truncated bonus
	 * sum; e.g. a base attack time of 2.0 with bonuses of 30 gives 85 + 30 = 115.
	 */
	private int calculateAttackSpeed(Mechanics mechanics, HeroBuild heroBuild) {
		return (int) (170.0 / mechanics.hero.baseAttackTime) + (int) getAttackSpeedBonuses(mechanics, heroBuild);
	}
	
	/**
	 * Bonus attack speed is capped so the divisor never exceeds 600; e.g. base time 2.0 with 100
	 * bonus gives 200 / 200 = 1.0 seconds.
	 */
	private double calculateAttackTime(Mechanics mechanics, HeroBuild heroBuild) {
		return mechanics.hero.baseAttackTime * 100D 
				/ (Math.min(600, 100 + getAttackSpeedBonuses(mechanics, heroBuild)));
	}

	/**
	 * Total agility counts one-for-one. Plain item effects are summed, but the aura and unique
	 * lookups each contribute a single value, so duplicates of those do not stack.
	 */
	private double getAttackSpeedBonuses(Mechanics mechanics, HeroBuild heroBuild) {
		return getTotalAgility(mechanics, heroBuild) 
				+ getItemsBonus(heroBuild, Item.AttributeTarget.ATTACK_SPEED)
				+ getAuraBonus(heroBuild, Item.AuraTarget.AURA_ATTACK_SPEED)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.ATTACK_SPEED)
				+ getUniqueItemBonus(heroBuild, Item.AttributeTarget.ATTACK_SPEED_PT)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.ATTACK_SPEED);
	}
	
	/**
	 * Intelligence adds a fixed fraction per point; e.g. 28 total intelligence gives about 2.0
	 * before talent and item additions.
	 */
	private double calculateSpellAmp(Mechanics mechanics, HeroBuild heroBuild) {
		return getTotalIntelligence(mechanics, heroBuild) * 0.0714
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.SPELL_AMPLIFICATION)
				+ getUniqueItemBonus(heroBuild, Item.AttributeTarget.SPELL_AMPLIFICATION);
	}
	
	/**
	 * Main-attribute points and the truncated ability base-damage bonus are added to both ends of
	 * the range, so min and max differ only by the hero's base spread.
	 */
	private int calculateDamageMin(Mechanics mechanics, HeroBuild heroBuild) {
		return mechanics.hero.damageMinBase + getAttributeDamageBonus(mechanics, heroBuild) 
				+ (int) getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.BASE_DAMAGE);
	}
	
	private int calculateDamageMax(Mechanics mechanics, HeroBuild heroBuild) {
		return mechanics.hero.damageMaxBase + getAttributeDamageBonus(mechanics, heroBuild)
				+ (int) getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.BASE_DAMAGE);
	}
	
	/**
	 * Attack time is scaled to hundredths and rounded before the division, and the quotient
	 * truncates; e.g. 60 base plus 20 item damage at 1.36 s gives 8000 / 136 = 58.
	 */
	private int calculateDamagePerSecond(Mechanics mechanics, HeroBuild heroBuild) {
		final int damage = calculateDamage(mechanics, heroBuild);
		final int itemDamage = calculateDamageBonus(mechanics, heroBuild);
		return (int) ((damage + itemDamage) * 100
				/ Math.round(calculateAttackTime(mechanics, heroBuild) * 100D));
	}
	
	/**
	 * Turns total armor into a percentage that approaches 100 as armor grows; e.g. 5 armor gives
	 * 2500 / 125 = 20. Negative armor yields a negative percentage.
	 */
	private double calculatePhysicalRes(Mechanics mechanics, HeroBuild heroBuild) {
		final double armor = calculateArmor(mechanics, heroBuild) + calculateArmorBonus(mechanics, heroBuild);
		return 500 * armor / (armor * 5 + 100);
	}

	/**
	 * Scales health by 100 / (100 - resistance); e.g. 1000 health at 20 percent gives 100000 / 80
	 * = 1250.
	 */
	private int calculatePhysicalEHP(Mechanics mechanics, HeroBuild heroBuild) {
		return (int) (calculateHealth(mechanics, heroBuild) * 100 / (100 - calculatePhysicalRes(mechanics, heroBuild)));
	}
	
	/**
	 * Every source is applied to the part not yet resisted, so the sources layer multiplicatively;
	 * e.g. base 25 with a 30 percent item gives 25 + 75 * 0.3 = 47.5.
	 */
	private int calculateMagicRes(Mechanics mechanics, HeroBuild heroBuild) {
		// One hero alias starts from 10 instead of 25.
		double baseResist = ("visage".equals(mechanics.hero.alias)) ? 10 : 25;
		baseResist += (100 - baseResist)
				* (
						getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.RESISTANCE)
						+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.AURA_RESISTANCE)
				  ) / 100D;
		// Every SPELL_RESIST effect on every item is applied in turn, so repeated items layer
		// again.
		final List<Item> items = mItemController.getItems(heroBuild.getItemAliases());
		for (Item item : items) {
			for (Item.Effect effect : item.effects) {
				if (effect.target.equals(Item.AttributeTarget.SPELL_RESIST)) {
					baseResist += (100 - baseResist) * effect.factor / 100;
				}
			}
		}
		// Talent resistance is layered next, then only the strongest magic-resist aura.
		baseResist += (100 - baseResist) * getTalentBonus(heroBuild, Ability.Bonus.Target.RESISTANCE) / 100D;
		baseResist += (100 - baseResist) * getAuraBonus(heroBuild, Item.AuraTarget.AURA_MAGIC_RESIST) / 100D;
		// Each point of total strength adds 0.08 percent, layered the same way; the final value is
		// truncated.
		baseResist += (100 - baseResist) * (0.08 * getTotalStrength(mechanics, heroBuild)) / 100D;
		return (int) baseResist;
	}
	
	/**
	 * Uses integer division throughout, so the result truncates; e.g. 1000 health at 25 resistance
	 * gives 100000 / 75 = 1333.
	 */
	private int calculateMagicalEHP(Mechanics mechanics, HeroBuild heroBuild) {
		return calculateHealth(mechanics, heroBuild) * 100 / (100 - calculateMagicRes(mechanics, heroBuild));
	}
	
	private int calculateAttackRange(Mechanics mechanics, HeroBuild heroBuild) {
		// Base range plus the conditional unique item bonus, then ability, scepter and talent
		// range; the sum is truncated on return.
		double range = mechanics.hero.attackRange + getDragonLanceBonus(mechanics, heroBuild);
		range += getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.ATTACK_RANGE);
		range += getAttackRangeAghanimBonus(mechanics, heroBuild);
		range += getTalentBonus(heroBuild, Ability.Bonus.Target.ATTACK_RANGE);
		return (int) range;
	}
	
	/**
	 * The unique ATTACK_RANGE item bonus applies only to heroes whose base range is above 150, or
	 * to one named alias; every other hero gets 0.
	 */
	private int getDragonLanceBonus(Mechanics mechanics, HeroBuild heroBuild) {
		final int dragonLanceBonus; 
		if (mechanics.hero.attackRange > 150 
				|| "templar_assassin".equals(mechanics.hero.alias)) {
			dragonLanceBonus = getUniqueItemBonus(heroBuild, Item.AttributeTarget.ATTACK_RANGE);
		} else {
			dragonLanceBonus = 0;
		}
		return dragonLanceBonus;
	}
	
	/**
	 * Adds a fixed range only when the build holds the ultimate_scepter alias, and only for two
	 * hero aliases; every other hero gets 0.
	 */
	private int getAttackRangeAghanimBonus(Mechanics mechanics, HeroBuild heroBuild) {
		int aghanimBonus = 0;
		final List<String> itemAliases = heroBuild.getItemAliases();
		if (itemAliases.contains("ultimate_scepter")) {
			switch (mechanics.hero.alias) {
			case "enchantress":
				aghanimBonus = 190;
				break;
			case "tiny":
				aghanimBonus = 107;
				break;
			}
		}
		return aghanimBonus;
	}
	
	/**
	 * Averages max and min with integer division; e.g. 50 and 55 give 52.
	 */
	private int calculateDamage(Mechanics mechanics, HeroBuild heroBuild) {
		return (calculateDamageMax(mechanics, heroBuild) + calculateDamageMin(mechanics, heroBuild)) / 2;
	}
			
	/**
	 * Flat bonuses are summed first. The percentage sources then apply to the averaged base
	 * damage, not to the flat bonus; e.g. base 52 with 20 flat and 10 percent gives 20 + 5.2 =
	 * 25.2, returned as 25.
	 */
	private int calculateDamageBonus(Mechanics mechanics, HeroBuild heroBuild) {
		double bonusDamage = getItemsBonus(heroBuild, Item.AttributeTarget.DAMAGE) 
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.DAMAGE) 
				+ getShadowFiendDamageAghanimBonus(mechanics, heroBuild) 
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.DAMAGE);
		final double auraDamagePercentage = getAuraBonus(heroBuild, Item.AuraTarget.AURA_BONUS_DAMAGE)
				+  getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.DAMAGE_PERCENT)
				+ (getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.AURA_COMMAND_BONUS_DAMAGE))
				+ (getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.AURA_INCREASE_RANGE_DAMAGE));
		bonusDamage += calculateDamage(mechanics, heroBuild) * auraDamagePercentage / 100;
		return (int) bonusDamage;
	}

	/**
	 * Reads the build's highest level for ability slot 1 and maps levels 1 to 4 to a flat bonus;
	 * level 0 or any other level gives 0.
	 */
	private int getShadowFiendDamageAghanimBonus(Mechanics mechanics, HeroBuild heroBuild) {
		int aghanimBonus = 0;
		if (mechanics.hero.alias.equals("shadow_fiend")
				&& heroBuild.getItemAliases().contains("ultimate_scepter")) {
			switch (heroBuild.getItemBuildMaxAbilityLevel(1)) {
			case 1:
				aghanimBonus = 8;
				break;
			case 2:
				aghanimBonus = 12;
				break;
			case 3:
				aghanimBonus = 16;
				break;
			case 4:
				aghanimBonus = 20;
				break;
			}
		}
		return aghanimBonus;
	}

	/**
	 * Base agility contributes at a small per-point rate, and agility above base, from levels and
	 * bonuses, adds 0.16 per point; e.g. armor 2, base agility 20 and total 40 give 2 + 0.53 + 3.2
	 * = 5.73.
	 */
	private double calculateArmor(Mechanics mechanics, HeroBuild heroBuild) {
		final double armorFromBase = mechanics.hero.armorBase;
		final double armorFromAgi = mechanics.hero.agilityBase * 0.0265;
		final double armorFromExtraAgi = (getTotalAgility(mechanics, heroBuild) - mechanics.hero.agilityBase) * 0.16;
		return armorFromBase + armorFromAgi + armorFromExtraAgi;
	}
	
	/**
	 * Item armor is summed, while each armor aura kind contributes only its strongest single
	 * instance.
	 */
	private double calculateArmorBonus(Mechanics mechanics, HeroBuild heroBuild) {
		return getItemsBonus(heroBuild, Item.AttributeTarget.ARMOR)
				+ getAuraBonus(heroBuild, Item.AuraTarget.AURA_BONUS_ARMOR_ASSAULT)
				+ getAuraBonus(heroBuild, Item.AuraTarget.AURA_BONUS_ARMOR_BASILIUS)
				+ getAuraBonus(heroBuild, Item.AuraTarget.AURA_BONUS_ARMOR_GUARDIAN)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.ARMOR)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.ARMOR);
	}
	
	/**
	 * Flat and boot-percentage bonuses are added in int arithmetic, then the total is scaled by
	 * agility and ability percentages and capped at 550. The boot percentage comes from the
	 * strongest single item; e.g. base 300 with a 10 percent boot gives 300 + 30.
	 */
	private int calculateSpeed(Mechanics mechanics, HeroBuild heroBuild) {
		int speed = mechanics.hero.speedBase 
				+ (mechanics.hero.speedBase * getSpeedBonus(heroBuild, Item.AttributeTarget.MOVEMENT_SPEED_BOOTS_PERCENTAGE) / 100)
				+ getUniqueItemBonus(heroBuild, Item.AttributeTarget.MOVEMENT_SPEED_WIND_FLAT)
				+ getSpeedBonus(heroBuild, Item.AttributeTarget.MOVEMENT_SPEED_YASHA_FLAT)
				+ (int) getItemsBonus(heroBuild, Item.AttributeTarget.MOVEMENT_SPEED_STACK_FLAT)
				+ (int) getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.MOVE_SPEED)
				+ getAuraBonus(heroBuild, Item.AuraTarget.AURA_MOVE_SPEED) 
				+ (int) getTalentBonus(heroBuild, Ability.Bonus.Target.MOVE_SPEED);
		// The compound assignment casts back to int and truncates; e.g. 330 at 40 agility becomes
		// 330 * 1.02 = 336.6, stored as 336.
		speed *= 1 + 0.0005 * getTotalAgility(mechanics, heroBuild);
		// The cast applies to the summed percentage before the multiplication, so percentages are
		// truncated to whole numbers and the product uses integer division.
		speed += (int) (getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.MOVE_SPEED_PERCENT)
				 + getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.AURA_MOVE_SPEED)) * speed / 100;
		return speed <= 550 ? speed : 550;
	}
	
	/**
	 * Keeps the largest matching factor, starting from 0, so non-positive factors are ignored and
	 * two items with the same effect do not stack.
	 */
	private int getSpeedBonus(HeroBuild heroBuild, Item.AttributeTarget attributeTarget) {
		final List<Item> items = mItemController.getItems(heroBuild.getItemAliases());
		int max = 0;
		for (Item item : items) {
			for (Item.Effect effect : item.effects) {
				if (effect.target.equals(attributeTarget) && effect.factor > max) {
					max = (int) effect.factor;
				}
			}
		}
		return max;
	}
	
	/**
	 * Attribute at the build's highest hero level: base plus the per-level gain for each level
	 * after the first, truncated; e.g. base 20 with gain 2.5 at level 4 gives 20 + 7 = 27.
	 */
	private int calculateStrength(Mechanics mechanics, HeroBuild heroBuild) {
		return mechanics.hero.strengthBase + (int) (mechanics.hero.strengthLevelBonus * (heroBuild.getItemBuildMaxHeroLevel() - 1));
	}
	
	private int calculateAgility(Mechanics mechanics, HeroBuild heroBuild) {
		return mechanics.hero.agilityBase + (int) (mechanics.hero.agilityLevelBonus * (heroBuild.getItemBuildMaxHeroLevel() - 1));
	}
	
	private int calculateIntelligence(Mechanics mechanics, HeroBuild heroBuild) {
		return mechanics.hero.intelligenceBase + (int) (mechanics.hero.intelligenceLevelBonus * (heroBuild.getItemBuildMaxHeroLevel() - 1));
	}
	
	/**
	 * 200 plus 20 per point of total strength, plus item and talent health; e.g. 25 strength with
	 * no bonuses gives 700.
	 */
	private int calculateHealth(Mechanics mechanics, HeroBuild heroBuild) {
		return (int) (200 + getTotalStrength(mechanics, heroBuild) * 20
				+ getItemsBonus(heroBuild, Item.AttributeTarget.HEALTH)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.HEALTH));
	}
	
	/**
	 * Flat regeneration is multiplied by a strength factor before the health-proportional bonus is
	 * added, so that bonus is not scaled by strength.
	 */
	private double calculateHealthRegen(Mechanics mechanics, HeroBuild heroBuild) {
		double healthRegen = mechanics.hero.baseHealthRegen 
				+ getItemsBonus(heroBuild, Item.AttributeTarget.HEALTH_REGEN)
				+ getAuraBonus(heroBuild, Item.AuraTarget.BONUS_HP_REGEN)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.HEALTH_REGEN)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.HEALTH_REGEN);
		healthRegen *= (1 + 0.0055 * getTotalStrength(mechanics, heroBuild));
		healthRegen += getHeartBonus(mechanics, heroBuild);
		return healthRegen;
	}
	
	/**
	 * When the build holds the heart alias, adds 7 percent of computed health; e.g. 2000 health
	 * gives 140.
	 */
	private double getHeartBonus(Mechanics mechanics, HeroBuild heroBuild) {
		return heroBuild.getItemAliases().contains("heart")
				? calculateHealth(mechanics, heroBuild) * 7.0 / 100.0
				: 0;
	}
	
	/**
	 * 75 plus 12 per point of total intelligence; e.g. 20 intelligence gives 315 before bonuses.
	 */
	private int calculateMana(Mechanics mechanics, HeroBuild heroBuild) {
		return  (int) (75 + getTotalIntelligence(mechanics, heroBuild) * 12
					+ getItemsBonus(heroBuild, Item.AttributeTarget.MANA)
					+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.MANA)
					+ getTalentBonus(heroBuild, Ability.Bonus.Target.MANA));
	}
	
	/**
	 * A constant 0.9 plus flat sources is scaled by intelligence; e.g. 0.9 alone at 25
	 * intelligence gives 0.9 * 1.45 = 1.305, stored as 1.3 after rounding in calculate.
	 */
	private double calculateManaRegen(Mechanics mechanics, HeroBuild heroBuild) {
		double manaRegen = getItemsBonus(heroBuild, Item.AttributeTarget.MANA_REGEN)
				+ 0.9 + getManaRegenAbsoluteBonus(heroBuild)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.AURA_MANA_REGEN)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.MANA_REGEN);
		manaRegen *= (1 + 0.018 * getTotalIntelligence(mechanics, heroBuild));
		return manaRegen;
	}
	
	/**
	 * Only one flat value applies: vladmir's 0.65 takes precedence over either ring alias, and
	 * both rings together still give 0.5.
	 */
	private double getManaRegenAbsoluteBonus(HeroBuild heroBuild) {
		final double manaRegen;
		if (heroBuild.getItemAliases().contains("vladmir")) {
			manaRegen = 0.65;
		} else {
			if (heroBuild.getItemAliases().contains("ring_of_basilius")
					|| heroBuild.getItemAliases().contains("ring_of_aquila")) {
				manaRegen = 0.5;
			} else {
				manaRegen = 0;
			}
		}
		return manaRegen;
	}
	
	/**
	 * Returns one total per item-build slot and expects getItemBuilds to hold at least
	 * MAX_ITEM_BUILDS non-null entries.
	 */
	public int[] calculateTotalCosts(HeroBuild heroBuild) {
		int[] totalCosts = new int[HeroBuild.MAX_ITEM_BUILDS];
		final ItemBuild[] itemBuilds = heroBuild.getItemBuilds();
		for (int i = 0; i < HeroBuild.MAX_ITEM_BUILDS; i++) {
			totalCosts[i] = calculateTotalCost(itemBuilds[i]);
		}
		return totalCosts;
	}
	
	/**
	 * Sums cost over whatever Item objects the controller returns for the build's alias array.
	 */
	private int calculateTotalCost(ItemBuild itemBuild) {
		int cost = 0;
		for (Item item : mItemController.getItems(Arrays.asList(itemBuild.itemAliases))) {
			cost += item.cost;
		}
		return cost;
	}
	
	/**
	 * Rounds to the given number of decimal places by scaling, rounding with Math.round and
	 * scaling back; e.g. 1.236 with 2 gives 124 / 100 = 1.24.
	 */
	private double roundToSign(double value, double signs) {
		final double factor = Math.pow(10D, signs);
		return Math.round(value * factor) / factor;
	}
	
	/**
	 * Sums every matching effect on every item, so repeated items and multiple effects all stack.
	 */
	private double getItemsBonus(HeroBuild heroBuild, Item.Target attributeTarget) {
		final List<Item> items = mItemController.getItems(heroBuild.getItemAliases());
		double result = 0.0;
		for (Item item : items) {
			for (Item.Effect effect : item.effects) {
				if (effect.target.equals(attributeTarget)) {
					result += effect.factor;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the strongest single matching factor, truncated to int; it is 0 when nothing matches
	 * or all factors are non-positive.
	 */
	private int getAuraBonus(HeroBuild heroBuild, Item.Target target) {
		final List<Item> items = mItemController.getItems(heroBuild.getItemAliases());
		int max = 0;
		for (Item item : items) {
			for (Item.Effect effect : item.effects) {
				if (effect.target.equals(target) && effect.factor > max) {
					max = (int) effect.factor;
				}
			}
		}
		return max;
	}
	
	/**
	 * Takes the first matching effect within each item but overwrites it across items, so the last
	 * listed item carrying the effect sets the value.
	 */
	private int getUniqueItemBonus(HeroBuild heroBuild, Item.Target attributeTarget) {
		final List<Item> items = mItemController.getItems(heroBuild.getItemAliases());
		int result = 0;
		for (Item item : items) {
			for (Item.Effect effect : item.effects) {
				if (effect.target.equals(attributeTarget)) {
					result = (int) effect.factor;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Covers the first MAX_ABILITIES hero abilities and, for each one learned in the build, adds
	 * the value at level minus one; e.g. level 3 reads values[2]. The hero needs at least that
	 * many abilities, and each values array must reach the highest level used.
	 */
	private double getAbilityBonus(Mechanics mechanics, HeroBuild heroBuild, Ability.Bonus.Target target) {
		double result = 0;
		for (int i = 0; i < HeroBuild.MAX_ABILITIES; i++) {
			final Ability ability = mechanics.hero.abilities.get(i);
			final int abilityLevel = heroBuild.getItemBuildMaxAbilityLevel(i);
			if (abilityLevel > 0) {
				// an ability may have several bonuses with the same target,
				// that's why we need to iterate through all of them
				for (Ability.Bonus bonus : ability.bonuses) {
					if (bonus.target.equals(target)) {
						result += bonus.values[abilityLevel - 1];
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Fetches the hero again for its talent tree and returns the first value of the last selected
	 * talent with this target; matching talents replace each other rather than add.
	 */
	private double getTalentBonus(HeroBuild heroBuild, Ability.Bonus.Target target) {
		double result = 0;
		final Hero hero = mHeroController.getHeroByAlias(heroBuild.getHeroAlias());
		for (Talent.TalentBonus talentBonus : heroBuild.getTalentBonuses(hero.talentTree)) {
			if (talentBonus.target.equals(target)) {
				result = talentBonus.values[0];
			}
		}
		return result;
	}
	
	/**
	 * Adds the total of the hero's main attribute only; any other attribute type yields 0.
	 */
	private int getAttributeDamageBonus(Mechanics mechanics, HeroBuild heroBuild) {
		int result = 0;
		switch (mechanics.hero.mainAttribute) {
		case STRENGTH:
			result += getTotalStrength(mechanics, heroBuild);
			break;
		case AGILITY:
			result += getTotalAgility(mechanics, heroBuild);
			break;
		case INTELLIGENCE:
			result += getTotalIntelligence(mechanics, heroBuild);
			break;
		}
		return result;
	}

	/**
	 * Level-based attribute plus all item, ability and talent bonuses for it.
	 */
	private int getTotalStrength(Mechanics mechanics, HeroBuild heroBuild) {
		return calculateStrength(mechanics, heroBuild) + getStrengthBonus(mechanics, heroBuild);
	}

	private int getTotalAgility(Mechanics mechanics, HeroBuild heroBuild) {
		return calculateAgility(mechanics, heroBuild) + getAgilityBonus(mechanics, heroBuild);
	}

	private int getTotalIntelligence(Mechanics mechanics, HeroBuild heroBuild) {
		return calculateIntelligence(mechanics, heroBuild) + getIntelligenceBonus(mechanics, heroBuild);
	}
	
	/**
	 * Only strength also takes SELECTED_ATTRIBUTE item effects; ALL_ATTRIBUTES items and talents
	 * feed all three attributes. The sum is truncated once at the end.
	 */
	private int getStrengthBonus(Mechanics mechanics, HeroBuild heroBuild) {
		return (int) (getItemsBonus(heroBuild, Item.AttributeTarget.STRENGTH)
				+ getItemsBonus(heroBuild, Item.AttributeTarget.SELECTED_ATTRIBUTE)
				+ getItemsBonus(heroBuild, Item.AttributeTarget.ALL_ATTRIBUTES)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.STRENGTH)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.STRENGTH)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.ALL_ATTRIBUTES));
	}
	
	/**
	 * Besides the shared sources, agility also counts the AURA_LUNAR_BONUS_ATTRIBUTE ability
	 * bonus.
	 */
	private int getAgilityBonus(Mechanics mechanics, HeroBuild heroBuild) {
		return (int) (getItemsBonus(heroBuild, Item.AttributeTarget.AGILITY)
				+ getItemsBonus(heroBuild, Item.AttributeTarget.ALL_ATTRIBUTES)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.AGILITY)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.AURA_LUNAR_BONUS_ATTRIBUTE)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.AGILITY)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.ALL_ATTRIBUTES));
	}
	
	private int getIntelligenceBonus(Mechanics mechanics, HeroBuild heroBuild) {
		return (int) (getItemsBonus(heroBuild, Item.AttributeTarget.INTELLIGENCE)
				+ getItemsBonus(heroBuild, Item.AttributeTarget.ALL_ATTRIBUTES)
				+ getAbilityBonus(mechanics, heroBuild, Ability.Bonus.Target.INTELLIGENCE)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.INTELLIGENCE)
				+ getTalentBonus(heroBuild, Ability.Bonus.Target.ALL_ATTRIBUTES));
	}
}
