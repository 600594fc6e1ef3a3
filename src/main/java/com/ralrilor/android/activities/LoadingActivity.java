package com.ralrilor.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.LoadingFragment;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Preferences;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The launcher, also started by the widget tiles. Stores the counter-picker data in the database
 * when needed, then opens the app selection screen and finishes.
 */
public class LoadingActivity extends BaseActivity {

    @Inject HeroCpController mHeroCpController;
    @Inject LocalBroadcastManager mLocalBroadcastManager;

    private boolean mIsToShowChangelog;

    private final BroadcastReceiver mHeroCpDataStoredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Preferences.setCounterPickerDataDbStoringDone(true);
            startAppSelectionActivity();
        }
    };

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, LoadingFragment.newInstance(), "LoadingFragment")
                    .commit();
        }
        mIsToShowChangelog = handleVersionChange();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onStart, when the fragment's view exists.
        super.onPostCreate(savedInstanceState);
        if (Preferences.isCounterPickerDataDbStoringNotDone()) {
            ((LoadingFragment) getFragmentByTag("LoadingFragment"))
                    .setLoadingNotification(R.string.loading_notification_storing_data);
            mLocalBroadcastManager.registerReceiver(mHeroCpDataStoredReceiver,
                    new IntentFilter("com.ralrilor.android.lite.ACTION_HERO_CP_DATA_STORED"));
            // Saving finishes in the background and is announced by the broadcast.
            mHeroCpController.forwardCounterPickerDataFromJsonToDb();
        } else {
            startAppSelectionActivity();
        }
    }

    @Override
    protected void onDestroy() {
        mLocalBroadcastManager.unregisterReceiver(mHeroCpDataStoredReceiver);
        super.onDestroy();
    }

    /**
     * Returns true when the app was updated from an earlier known version. A new version also
     * stores the bundled counter-picker data again, keeping the user's own relations. The default
     * 0 means a first install, which shows no changelog.
     */
    private boolean handleVersionChange() {
        int lastKnownVersionCode = Preferences.getLastKnownVersionCode();
        int versionCode = getVersionCode();
        if (lastKnownVersionCode == versionCode) {
            return false;
        }
        Preferences.setLastKnownVersionCode(versionCode);
        Preferences.setCounterPickerDataDbStoringDone(false);
        return lastKnownVersionCode != 0;
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Cannot read the app's version code.");
            return 0;
        }
    }

    private void startAppSelectionActivity() {
        String widgetActionOpenScreen = getIntent().getStringExtra("widget_action_open_screen");
        startActivity(AppSelectionActivity.getStartingIntent(
                this, mIsToShowChangelog, widgetActionOpenScreen, true));
        finish();
    }
}
