/*
 * Checks that the interstitial reports no opened ad for its first four show calls and reports
 * exactly one on the fifth, counted through the analytics callback.
 */
package com.ralrilor.android;

import static org.junit.Assert.assertEquals;

import com.ralrilor.android.utils.AdMobInterstitial;
import com.ralrilor.android.utils.analytics.AnswersAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialImplTest {

    @Test
    public void fifthShowDisplaysTheAdLoadedAtStart() {
        // A one-element array, so the anonymous class can increment a counter captured as final.
        final int[] opened = {0};
        final AdMobInterstitial interstitial = new AdMobInterstitialImpl(
                RuntimeEnvironment.getApplication(), new AnswersAnalytics() {
                    @Override
                    public void trackInterstitialAd(String adUnitId) {
                        opened[0]++;
                    }
                });
        for (int i = 0; i < 4; i++) {
            interstitial.show(false);
        }
        assertEquals(0, opened[0]);
        interstitial.show(false);
        assertEquals(1, opened[0]);
    }
}
