/*
 * Checks the web view screen opened from drawer items: each item sets the action-bar title and
 * loads a fixed English page, and on the info page the WebViewClient hands outside links to other
 * apps. An http link becomes an ACTION_VIEW intent, and a mailto link becomes a SENDTO intent with
 * recipient and subject taken from the address. With no active network nothing is started and the
 * empty view replaces the page. The offline case then checks that a recreated screen loads its
 * page once the network is back.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The shadow of this application records started activities, and each getNextStartedActivity
     * call takes the oldest one off that queue.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void drawerNewsItemOpensTheNewsPageInTheAppsLanguage() {
        final AppCompatActivity news = open(R.id.item_news);
        assertEquals(news.getString(R.string.nav_drawer_news), news.getSupportActionBar().getTitle());
        assertEquals("http://app-backend.example/news/en",
                shadowOf((WebView) news.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void infoPageSendsOutsideLinksToOtherAppsAndShowsTheEmptyViewOffline() {
        final AppCompatActivity info = open(R.id.item_info);
        assertEquals(info.getString(R.string.nav_drawer_info), info.getSupportActionBar().getTitle());
        final WebView page = info.findViewById(R.id.web_view);
        assertEquals("http://app-backend.example/mobile-info/info-en.jsp", shadowOf(page).getLastLoadedUrl());

        final WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.org/guide"));
        final Intent view = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/guide", view.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:team@example.org?subject=Hi"));
        final Intent email = shadowOf(mApp).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{"team@example.org"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", email.getStringExtra(Intent.EXTRA_SUBJECT));

        final ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored for the recreate step below.
        final NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline the link is still reported as handled (true), so the WebView does not load it
        // itself, yet no intent is started.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.org/next"));
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertEquals(View.VISIBLE, info.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        // Opened offline and recreated (a rotation) once online, the screen loads its page.
        final ActivityController<WebViewActivity> opened =
                Robolectric.buildActivity(WebViewActivity.class, info.getIntent()).setup();
        // The screen is built while the active network is still null and only then switched
        // online, so the load asserted below can only come from the recreated instance.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        opened.recreate();
        assertEquals("http://app-backend.example/mobile-info/info-en.jsp",
                shadowOf((WebView) opened.get().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Taps a drawer item and returns the activity that the tap started, cast so callers can read
     * its action bar.
     */
    private AppCompatActivity open(int drawerItem) {
        Screens.tapDrawerItem(drawerItem);
        return (AppCompatActivity) Screens.followNextStartedActivity();
    }
}
