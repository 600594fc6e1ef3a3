/*
 * Opens About from the drawer, then taps its rows. It checks the changelog and disclaimer dialogs,
 * the patch and store links, and the support e-mail that the row builds.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Set at the start of the test; tap and tapForDialog read it.
     */
    private AboutActivity mAbout;

    @Test
    public void itemsShowTheChangelogAndDisclaimerAndOpenPatchStoreAndEmail() throws Exception {
        Screens.tapDrawerItem(R.id.item_about);
        mAbout = (AboutActivity) Screens.followNextStartedActivity();
        assertEquals("About", mAbout.getSupportActionBar().getTitle());

        final View changelog = tapForDialog(R.string.pref_title_changelog);
        assertNotNull(Screens.findText(changelog, "What's new"));
        final String page = shadowOf((WebView) changelog.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/changelog/changelog-en.html", page);
        // Strips the asset URL prefix and opens the path, which throws if the changelog page is
        // not in the assets.
        mApp.getAssets().open(page.substring("file:///android_asset/".length())).close();

        assertNotNull(Screens.findText(mAbout.getListView(), "7.24"));
        assertEquals("http://www.dota2.com/patches/7.24", tap(R.string.pref_title_game_version).getDataString());
        assertEquals("market://details?id=com.ralrilor.android.lite", tap(R.string.pref_title_rate_app).getDataString());

        // sendEmail wraps the mail intent in a chooser, so the SENDTO intent is the chooser's
        // EXTRA_INTENT.
        final Intent email = tap(R.string.pref_title_email_developer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{"dev@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("RalriLor Builds", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The surrounding newlines make this match a whole line of Environment.getInfo's device
        // report.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("\nApp version: 1.0 (1)\n"));

        final TextView disclaimer = tapForDialog(R.string.pref_title_legal_disclaimer).findViewById(android.R.id.message);
        assertTrue(disclaimer.getText().toString().startsWith("This is an unofficial fan app."));
    }

    private Intent tap(int title) {
        Screens.tapListRow(mAbout.getListView(), mApp.getString(title));
        // getNextStartedActivity removes the intent it returns, so each tap sees only what it
        // started itself, or null.
        return shadowOf(mApp).getNextStartedActivity();
    }

    /** Taps the item and returns the dialog it shows. */
    private View tapForDialog(int title) {
        tap(title);
        // The dialog shown last is taken to be the one this tap opened.
        final Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        return shown.getWindow().getDecorView();
    }
}
