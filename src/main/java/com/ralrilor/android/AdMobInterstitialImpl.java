/*
 * Wraps one AdMob interstitial ad that reloads itself and is shown either on demand or on every
 * fifth non-immediate call. The constructor reads the ad unit from resources and attaches a
 * listener that tracks each opening and requests a fresh ad after each close. It then starts the
 * first load. show counts every call, immediate ones included, and acts only once an ad has
 * finished loading.
 */
package com.ralrilor.android;

import android.content.Context;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AdMobInterstitial;
import com.ralrilor.android.utils.analytics.Analytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import timber.log.Timber;

/** Implementation of the {@link AdMobInterstitial}. */
public class AdMobInterstitialImpl implements AdMobInterstitial {

    private final InterstitialAd mInterstitialAd;

    private final Analytics mAnalytics;

    /**
     * Counts show calls since the last counted display. Only the non-immediate branch resets it,
     * so an immediate display leaves it unchanged.
     */
    private int mAdRequestCount;

    public AdMobInterstitialImpl(Context context, Analytics analytics) {
        mAnalytics = analytics;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                mAnalytics.trackInterstitialAd(mInterstitialAd.getAdUnitId());
            }

            @Override
            public void onAdClosed() {
                // Preloads the next ad, so a later show call can find one loaded.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("42B19C68C039CF7437C02FD46D85090F")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(boolean isImmediate) {
        mAdRequestCount++;
        Timber.d("Interstitial ad request count: %d.", mAdRequestCount);
        // Calls made before loading finishes are still counted, but nothing is shown.
        if (mInterstitialAd.isLoaded()) {
            if (isImmediate) {
                Timber.d("Showing an immediate interstitial ad.");
                mInterstitialAd.show();
            } else if (mAdRequestCount >= 5) {
                Timber.d("Showing an interstitial ad.");
                mInterstitialAd.show();
                mAdRequestCount = 0;
            }
        }
    }
}
