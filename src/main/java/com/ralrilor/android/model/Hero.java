/*
 * Holds one hero's data as public fields: name and text, its abilities, numeric stat and attack
 * fields, a main Attribute, a list of Roles and a talent tree. Heroes sort by name through
 * compareTo. Role lists the hero roles, each with four Android resource ids for its name, icon,
 * note and description.
 */
package com.ralrilor.android.model;

import com.ralrilor.android.lite.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hero implements Serializable, Comparable<Hero> {
	public TalentTree talentTree;
	public String alias;
	public String name;
	public String bio;
	public String tips;
	/**
	 * Starts as an empty list rather than null, so abilities can be added right away.
	 */
	public List<Ability> abilities = new ArrayList<>();
	public int strengthBase;
	public double strengthLevelBonus;
	public int agilityBase;
	public double agilityLevelBonus;
	public int intelligenceBase;
	public double intelligenceLevelBonus;
	public int damageMinBase;
	public int damageMaxBase;
	public double armorBase;
	public int speedBase;
	public int attackRange;
	public double baseAttackTime;
	public double baseHealthRegen;
	public int manaBase;

	public Attribute mainAttribute;
	/**
	 * Final and created empty, so roles are added to this list instead of the list being replaced.
	 */
	public final List<Role> roles = new ArrayList<>();

	/**
	 * Orders by name with String.compareTo, which is case-sensitive. Hero does not override
	 * equals, so two distinct heroes with the same name compare as 0 without being equal.
	 */
	@Override
	public int compareTo(Hero another) {
		return name.compareTo(another.name);
	}

	public enum Role {
		CARRY(R.string.carry, R.drawable.ic_carry, R.string.carry_note, R.string.carry_description),
		INITIATOR(R.string.initiator, R.drawable.ic_initiator, R.string.initiator_note, R.string.initiator_description),
		SUPPORT(R.string.support, R.drawable.ic_support, R.string.support_note, R.string.support_description),
		PUSHER(R.string.pusher, R.drawable.ic_pusher, R.string.pusher_note, R.string.pusher_description),
		DISABLER(R.string.disabler, R.drawable.ic_disabler, R.string.disabler_note, R.string.disabler_description),
		LANE_SUPPORT(R.string.lane_support, R.drawable.ic_lane_support, R.string.lane_support_note, R.string.lane_support_description),
		JUNGLER(R.string.jungler, R.drawable.ic_jungler, R.string.jungler_note, R.string.jungler_description),
		DURABLE(R.string.durable, R.drawable.ic_durable, R.string.durable_note, R.string.durable_description),
		NUKER(R.string.nuker, R.drawable.ic_nuker, R.string.nuker_note, R.string.nuker_description),
		ESCAPE(R.string.escape, R.drawable.ic_escape, R.string.escape_note, R.string.escape_description);

		public final int nameResId;
		public final int iconResId;
		public final int noteResId;
		public final int descrResId;

		Role(int nameResId, int iconResId, int noteResId, int descrResId) {
			this.nameResId = nameResId;
			this.iconResId = iconResId;
			this.noteResId = noteResId;
			this.descrResId = descrResId;
		}
	}
}
