/*
 * Names the three build list screens, each with the string resource id of its title.
 */
package com.ralrilor.android.model;

import com.ralrilor.android.lite.R;

public enum BuildsScreenType {
	FAVORITE_BUILDS(R.string.screen_favorite),
	MY_BUILDS(R.string.screen_my_builds),
	RECOMMENDED_BUILDS(R.string.screen_recommended);

	public final int textResId;

	BuildsScreenType(int textResId) {
		this.textResId = textResId;
	}

	/**
	 * Each of these three checks tests this value against one constant with equals, which for an
	 * enum is the same as comparing with ==.
	 */
	public boolean isFavoriteBuilds() {
		return equals(FAVORITE_BUILDS);
	}

	public boolean isMyBuilds() {
		return equals(MY_BUILDS);
	}

	public boolean isRecommendedBuilds() {
		return equals(RECOMMENDED_BUILDS);
	}
}
