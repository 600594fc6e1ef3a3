/*
 * Lists the three hero attributes, each holding the string and drawable resource ids for its label
 * and icon.
 */
package com.ralrilor.android.model;

import com.ralrilor.android.lite.R;

public enum Attribute {
	STRENGTH(R.string.strength, R.drawable.ic_strength),
	AGILITY(R.string.agility, R.drawable.ic_agility),
	INTELLIGENCE(R.string.intelligence, R.drawable.ic_intelligence);

	public final int iconResId;
	public final int textResId;

	/**
	 * Takes the text id first and the icon id second, the reverse of the field declaration order.
	 */
	Attribute(int textResId, int iconResId) {
		this.iconResId = iconResId;
		this.textResId = textResId;
	}
}
