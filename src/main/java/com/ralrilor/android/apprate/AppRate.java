package com.ralrilor.android.apprate;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AgatApps;
import com.ralrilor.android.utils.Environment;

/**
 * Asks for a store rating in a Snackbar once the app has been launched often enough and installed
 * long enough. Each checkAndShow() call counts as one launch. Once the user rates or swipes the
 * prompt away, it is never shown again.
 */
public class AppRate {

    /** Time since the first launch before the prompt may show: three days, in ms. */
    public static final long INSTALLED_TIME = 3L * 24 * 60 * 60 * 1000;

    private static final String PREFS_NAME = "app_rate";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    private static final String KEY_DONE = "rated_or_dismissed";

    public interface OnRateClickedListener {
        void onRateClicked();
    }

    private final ViewGroup mView;
    private int mTextResId;
    private long mInstalledSince;
    private int mInitialLaunchCount;
    private OnRateClickedListener mListener;

    private AppRate(ViewGroup view) {
        mView = view;
    }

    public static AppRate with(ViewGroup view) {
        return new AppRate(view);
    }

    public AppRate text(int resId) {
        mTextResId = resId;
        return this;
    }

    public AppRate installedSince(long millis) {
        mInstalledSince = millis;
        return this;
    }

    public AppRate initialLaunchCount(int count) {
        mInitialLaunchCount = count;
        return this;
    }

    public AppRate listener(OnRateClickedListener listener) {
        mListener = listener;
        return this;
    }

    public void checkAndShow() {
        final SharedPreferences prefs = mView.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONE, false)) {
            return;
        }
        final long now = System.currentTimeMillis();
        final long firstLaunchTime = prefs.getLong(KEY_FIRST_LAUNCH_TIME, now);
        final int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        prefs.edit()
                .putLong(KEY_FIRST_LAUNCH_TIME, firstLaunchTime)
                .putInt(KEY_LAUNCH_COUNT, launchCount)
                .apply();

        if (launchCount >= mInitialLaunchCount && now - firstLaunchTime >= mInstalledSince) {
            // Posted, so the Snackbar finds its parent once the view is attached
            mView.post(new Runnable() {
                @Override
                public void run() {
                    show(prefs);
                }
            });
        }
    }

    private void show(final SharedPreferences prefs) {
        Snackbar.make(mView, mTextResId, Snackbar.LENGTH_LONG)
                .setAction(R.string.snackbar_rate_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prefs.edit().putBoolean(KEY_DONE, true).apply();
                        Environment.startPlayStore(v.getContext(), AgatApps.TOTAL);
                        if (mListener != null) {
                            mListener.onRateClicked();
                        }
                    }
                })
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        if (event == DISMISS_EVENT_SWIPE) {
                            prefs.edit().putBoolean(KEY_DONE, true).apply();
                        }
                    }
                })
                .show();
    }
}
