/*
 * Holds one hero ability as a serializable set of public text fields plus two lists of numeric
 * bonuses. An ability's identity rests on its alias alone. The nested Bonus and InvokerBonus types
 * hold final fields. Their equality, hashing and toString compare arrays by content through
 * java.util.Arrays. Bonus ties a Target enum to an array of doubles, and InvokerBonus ties an
 * Element and a target string to an array of strings.
 */
package com.ralrilor.android.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Ability implements Serializable {
	public String alias;
	public boolean active;
	public String name;
	public String aghanim;
	public String description;
	public String cooldown;
	public String manaCost;
	public String damage;
	public String effectsDescription;
	public String affects;
	public String notes;
	public String lore;
	public List<Bonus> bonuses;
	public List<InvokerBonus> invokerBonuses;

	/**
	 * Only the alias decides equality: two abilities with the same alias, or both with a null
	 * alias, are equal even if every other field differs.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Ability ability = (Ability) o;

		if (alias != null ? !alias.equals(ability.alias) : ability.alias != null) {
			return false;
		}

		return true;
	}

	/**
	 * Hashes the alias alone to stay consistent with equals; a null alias hashes to 0.
	 */
	@Override
	public int hashCode() {
		return alias != null ? alias.hashCode() : 0;
	}

	/**
	 * Pairs an Element with a target label and values kept as strings; the constructor stores the
	 * given array reference as is.
	 */
	public static class InvokerBonus implements Serializable {
		public final InvokerBonus.Element element;
		public final String target;
		public final String[] values;

		public InvokerBonus(InvokerBonus.Element element, String target, String[] values) {
			this.element = element;
			this.target = target;
			this.values = values;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			InvokerBonus bonus = (InvokerBonus) o;

			if (element != bonus.element) {
				return false;
			}
			if (!target.equals(bonus.target)) {
				return false;
			}
			// Arrays.equals compares the value arrays element by element, so two separately built
			// arrays holding the same strings match.
			if (!Arrays.equals(values, bonus.values)) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			int result = element.hashCode();
			result = 31 * result + target.hashCode();
			result = 31 * result + Arrays.hashCode(values);
			return result;
		}

		@Override
		public String toString() {
			return "InvokerBonus{" +
					"element=" + element +
					", target='" + target + '\'' +
					", values=" + Arrays.toString(values) +
					'}';
		}

		public enum Element {
			NONE,
			QUAS,
			WEX,
			EXORT
		}
	}

	/**
	 * Ties one stat Target to an array of numeric values; as with InvokerBonus, equality and
	 * hashing use the array's contents rather than its identity.
	 */
	public static class Bonus implements Serializable {
		public final Bonus.Target target;
		public final double[] values;

		public Bonus(Bonus.Target target, double[] values) {
			this.target = target;
			this.values = values;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			Bonus bonus = (Bonus) o;

			if (target != bonus.target) {
				return false;
			}
			if (!Arrays.equals(values, bonus.values)) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			int result = target.hashCode();
			result = 31 * result + Arrays.hashCode(values);
			return result;
		}

		@Override
		public String toString() {
			return "Bonus{" +
					"target=" + target +
					", values=" + Arrays.toString(values) +
					'}';
		}

		public enum Target {
			AGILITY,
			ALL_ATTRIBUTES,
			ARMOR,
			ATTACK_RANGE,
			ATTACK_SPEED,
			AURA_COMMAND_BONUS_DAMAGE,
			AURA_INCREASE_RANGE_DAMAGE,
			AURA_LUNAR_BONUS_ATTRIBUTE,
			AURA_MANA_REGEN,
			AURA_MOVE_SPEED,
			AURA_RESISTANCE,
			BASE_DAMAGE,
			DAMAGE,
			DAMAGE_PERCENT,
			HEALTH,
			HEALTH_REGEN,
			INTELLIGENCE,
			MANA,
			MANA_REGEN,
			MOVE_SPEED,
			MOVE_SPEED_PERCENT,
			RESISTANCE,
			SPELL_AMPLIFICATION,
			STRENGTH
		}
	}
}
