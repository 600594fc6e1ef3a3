/*
 * Declares the analytics events the app reports: screen views, user actions, settings changes,
 * sign-in steps, interstitial ad views and ratings. Callers depend on this type, so the backend
 * can be swapped.
 */
package com.ralrilor.android.utils.analytics;

import android.content.Context;

import java.util.Map;

public interface Analytics {

    void trackScreenView(String screenName, Map<String, String> customAttributes);

    void trackUserAction(Context context, UserAction action, String screenTitle);

    void trackSettingsAction(Context context, String settingsKey);

    void trackAuthControllerAction(Context context, String uid, String provider, String action);

    void trackLoginActivityAction(Context context, String provider, String action);

    void trackInterstitialAd(String adUnitId);

    void trackRating();
}
