/*
 * Main screen that decides whether to show the app or send the user to log in. onCreate first runs
 * the expansion-file check, then starts syncing if the stored session is valid. Otherwise it
 * redirects to LoginActivity, unless registration was skipped or there is no internet connection.
 * Past that gate it plays an entry sound and, on a fresh start only, may show the changelog and
 * adds AppSelectionFragment configured from the extras written by getStartingIntent. Exiting with
 * back takes two presses within two seconds.
 */
package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.AppSelectionFragment;
import com.ralrilor.android.fragments.dialogs.ChangelogDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.sync.AccountUtils;
import com.ralrilor.android.sync.SyncAdapter;
import com.ralrilor.android.utils.ApkExpansionUtils;
import com.ralrilor.android.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Displays the main application screen, providing links to each of the application's core features.
 */
public class AppSelectionActivity extends BaseActivity {

    @Inject
    UserSessionStorage mUserSessionStorage;

    /**
     * Set by the first back press and cleared by a delayed task two seconds later.
     */
    private boolean doubleBackToExit;

    /**
     * onCreate reads these three extras back under the same keys; this method does not set
     * is_registration_skipped.
     */
    public static Intent getStartingIntent(
            Context context,
            boolean isToShowChangelog,
            String openScreenAction,
            boolean isToOpenCoreFeature) {
        Intent intent = new Intent(context, AppSelectionActivity.class);
        intent.putExtra("isToShowChangelog", isToShowChangelog);
        intent.putExtra("widget_action_open_screen", openScreenAction);
        intent.putExtra("isToOpenCoreFeature", isToOpenCoreFeature);
        return intent;
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkExpansionUtils.checkAndDelete(getApplicationContext());
        if (mUserSessionStorage.getUserSession().isValid()) {
            setupSyncAdapter();
        } else {
            // Example: with an invalid session, no skip extra and a connection, the user goes to
            // LoginActivity; offline, the app continues without a session.
            boolean isRegistrationSkipped = getIntent() != null &&
                    getIntent().getBooleanExtra("is_registration_skipped", false);
            if (!isRegistrationSkipped && NetworkUtils.hasInternetConnection(this)) {
                startLoginActivity();
                // Returning stops the sound and fragment setup for an activity that is already
                // finishing.
                return;
            }
        }
        mMediaPlayerManager.playNavigationSound("application_enter");
        // On recreation the fragment manager restores the existing fragment, so this block
        // prevents a duplicate fragment and a second changelog dialog.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("isToShowChangelog", false)) {
                showChangelogDialog();
            }
            String openScreenAction = getIntent().getStringExtra("widget_action_open_screen");
            AppSelectionFragment fragment =
                    AppSelectionFragment.newInstance(openScreenAction,
                            getIntent().getBooleanExtra("isToOpenCoreFeature", false));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment, "AppSelectionFragment")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExit) {
            super.onBackPressed();
            finish();
        } else {
            Toast.makeText(this, getString(R.string.toast_exit_confirmation), Toast.LENGTH_SHORT)
                    .show();
            doubleBackToExit = true;
            // Example: a press at 0 ms shows the toast, and a second press at 1500 ms exits; by
            // 2500 ms the flag is cleared, so that press shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExit = false;
                }
            }, 2000);
            mMediaPlayerManager.playNavigationSound("confirm_exit");
        }
    }

    private void showChangelogDialog() {
        new ChangelogDialog().show(getFragmentManager(), ChangelogDialog.TAG);
    }

    private void setupSyncAdapter() {
        // Called only when the stored session is valid. It creates the account, schedules periodic
        // sync, then requests one sync now.
        AccountUtils.createAccount(this);
        SyncAdapter.requestPeriodicSync(this);
        SyncAdapter.requestImmediateSync(this);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so back from the login screen does not return to it.
        finish();
    }
}
