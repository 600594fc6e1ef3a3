// Stand-in for the Google Mobile Ads SDK (not served): ads here are local placeholders,
// so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.d("MobileAds", "initialize " + applicationCode);
    }
}
