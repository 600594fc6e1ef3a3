/*
 * Implements Analytics over two backends. Screen views, interstitial ad views and ratings go to
 * Crashlytics Answers. User, settings, auth-controller and login actions become FirebaseAnalytics
 * events, with their arguments packed into a Bundle under fixed keys. Each call builds and sends
 * one event and keeps no state between calls.
 */
package com.ralrilor.android.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnswersAnalytics implements Analytics {

    @Override
    public void trackScreenView(String screenName, Map<String, String> customAttributes) {
        ContentViewEvent contentViewEvent = new ContentViewEvent()
                .putContentName(screenName)
                .putContentType("Screen");
        // A null map means no extra attributes; the content view is still logged.
        if (customAttributes != null) {
            populateCustomAttributes(contentViewEvent, customAttributes);
        }
        Answers.getInstance().logContentView(contentViewEvent);
    }

    @Override
    public void trackInterstitialAd(String adUnitId) {
        Answers.getInstance().logCustom(new CustomEvent("Interstitial Ad View")
                .putCustomAttribute("Ad unit ID", adUnitId));
    }

    @Override
    public void trackRating() {
        // Logs an empty RatingEvent, so only the fact that a rating happened is recorded.
        Answers.getInstance().logRating(new RatingEvent());
    }

    @Override
    public void trackUserAction(Context context, UserAction action, String screenTitle) {
        Bundle bundle = new Bundle();
        // Sends the readable label, e.g. "Wallpaper applied", rather than the constant name.
        bundle.putString("action", action.name);
        bundle.putString("screen", screenTitle);
        FirebaseAnalytics.getInstance(context).logEvent("user_action", bundle);
    }

    private void populateCustomAttributes(AnswersEvent answersEvent, Map<String, String> customAttributes) {
        // Each map entry becomes one custom attribute with the same key and value.
        for (Map.Entry<String, String> customAttribute : customAttributes.entrySet()) {
            answersEvent.putCustomAttribute(customAttribute.getKey(), customAttribute.getValue());
        }
    }

    @Override
    public void trackSettingsAction(Context context, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("settings_key", key);
        FirebaseAnalytics.getInstance(context).logEvent("settings_action", bundle);
    }

    @Override
    public void trackAuthControllerAction(Context context, String uid, String provider, String action) {
        Bundle bundle = new Bundle();
        // login_activity_action reuses the provider and message keys but carries no user_id.
        bundle.putString("user_id", uid);
        bundle.putString("provider", provider);
        bundle.putString("message", action);
        FirebaseAnalytics.getInstance(context).logEvent("auth_controller_action", bundle);
    }

    @Override
    public void trackLoginActivityAction(Context context, String provider, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("provider", provider);
        bundle.putString("message", action);
        FirebaseAnalytics.getInstance(context).logEvent("login_activity_action", bundle);
    }
}
