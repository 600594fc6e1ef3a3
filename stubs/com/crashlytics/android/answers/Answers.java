// Stand-in for Answers (Fabric, not served): events are only written to the log.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static Answers sInstance;

    /**
     * The instance is created on first call; the library instead returns the kit registered with
     * Fabric.
     */
    public static synchronized Answers getInstance() {
        if (sInstance == null) {
            sInstance = new Answers();
        }
        return sInstance;
    }

    public void logContentView(ContentViewEvent event) {
        Log.d("Answers", "content view " + event);
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", "custom " + event);
    }

    public void logRating(RatingEvent event) {
        Log.d("Answers", "rating " + event);
    }
}
