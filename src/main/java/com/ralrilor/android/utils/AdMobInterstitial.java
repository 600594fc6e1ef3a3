/*
 * Contract for showing an interstitial ad, with a flag for forcing it.
 */
package com.ralrilor.android.utils;

public interface AdMobInterstitial {

    void show(boolean isForced);
}
