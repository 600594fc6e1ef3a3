package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void drawerNewsItemOpensThePageTitledNews() {
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class,
                NavigationDrawerActivity.getStartingIntent(RuntimeEnvironment.getApplication(), 0))
                .setup().get();
        ((NavigationView) drawer.findViewById(R.id.drawer_menu)).getMenu()
                .performIdentifierAction(R.id.item_news, 0);
        // The drawer acts once closed; no frames run here to animate the closing.
        ((DrawerLayout) drawer.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);

        final AppCompatActivity news = (AppCompatActivity) Screens.followNextStartedActivity();
        assertEquals(news.getString(R.string.nav_drawer_news), news.getSupportActionBar().getTitle());
    }
}
