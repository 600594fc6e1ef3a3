/*
 * About screen built from a preference XML resource, using hooks overridden from SettingsActivity.
 * setupPreferences attaches click handlers to five entries: a changelog dialog, a game version
 * entry that opens the matching patch notes page in an external app, a Play Store rating link, an
 * email to the developer and a legal disclaimer dialog. Each handler returns true to mark the
 * click as handled. The toolbar title and screen-view name are set through the other overrides.
 */
package com.ralrilor.android.activities;

import android.preference.Preference;

import com.ralrilor.android.fragments.dialogs.ChangelogDialog;
import com.ralrilor.android.fragments.dialogs.LegalDisclaimerDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AgatApps;
import com.ralrilor.android.utils.Environment;

import timber.log.Timber;

/** Displays information about the application, such as version, developer contacts, etc. */
public class AboutActivity extends SettingsActivity {

    @Override
    protected int getPreferencesResId() {
        // Returns the preference XML for this screen.
        return R.xml.preferences_about;
    }

    @Override
    protected void setupPreferences() {
        // Passes the activity itself as the change listener, so it must implement
        // OnSharedPreferenceChangeListener, either in this class or in SettingsActivity.
        getPreferenceManager().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
        // findPreference returns null for a key missing from preferences_about, which would throw
        // here, so every key used below must exist in that XML.
        findPreference(getString(R.string.pref_key_changelog))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showChangelogDialog();
                        return true;
                    }
                });
        final Preference gameVersionPropertyPref =
                findPreference(getString(R.string.pref_key_game_version));
        // The summary and the patch notes link below carry the same hard-coded patch number, so
        // both need changing together.
        gameVersionPropertyPref.setSummary("7.24");
        gameVersionPropertyPref.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        String urlDotaUpdates = "http://www.dota2.com/patches/7.24";
                        Environment.startExternalApp(AboutActivity.this, urlDotaUpdates);
                        return true;
                    }
                });
        findPreference(getString(R.string.pref_key_rate_app))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        Timber.d("Starting the Play Store.");
                        // Passes the application context, not the activity.
                        Environment.startPlayStore(getApplicationContext(), AgatApps.TOTAL);
                        return true;
                    }
                });
        findPreference(getString(R.string.pref_key_email_developer))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        Timber.d("Sending an email to the developer.");
                        sendDeveloperEmail();
                        return true;
                    }
                });
        findPreference(getString(R.string.pref_key_legal_disclaimer))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showLegalDisclaimer();
                        return true;
                    }
                });
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Relies on super.setupToolbar having installed the support action bar; otherwise
        // getSupportActionBar returns null.
        getSupportActionBar().setTitle(R.string.nav_drawer_about);
    }

    @Override
    protected void trackScreenView() {
        mAnalytics.trackScreenView("About", null);
    }

    private void sendDeveloperEmail() {
        String developerEmail = getString(R.string.developer_email);
        String emailSubject = getString(R.string.app_name);
        // Blank lines and a separator come before the device details from Environment.getInfo,
        // leaving space at the top of the email for the user's message.
        String emailText = "\n\n----------\n" +
                Environment.getInfo(getApplicationContext());
        Environment.sendEmail(this, developerEmail, emailSubject, emailText);
    }

    private void showLegalDisclaimer() {
        // Both dialogs use the framework fragment manager, not the support one.
        new LegalDisclaimerDialog().show(getFragmentManager(), LegalDisclaimerDialog.TAG);
    }

    private void showChangelogDialog() {
        new ChangelogDialog().show(getFragmentManager(), ChangelogDialog.TAG);
    }
}
