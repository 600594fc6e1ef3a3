package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeropediaActivityTest {

    @Before
    public void setUp() throws Exception {
        // The database helper outlives a test here: start with no hero visited.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getHeroKnowledgeDao()
                .deleteBuilder().delete();
    }

    @Test
    public void tappedHeroOpensItsPageWithStatsForTheChosenLevel() throws Exception {
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class,
                NavigationDrawerActivity.getStartingIntent(RuntimeEnvironment.getApplication(), 0))
                .setup().get();
        Screens.waitFor(() -> Screens.findText(drawer.getWindow().getDecorView(), "Axe") != null);
        Screens.tapText(drawer.getWindow().getDecorView(), "Axe");

        final HeropediaActivity heropedia = (HeropediaActivity) Screens.followNextStartedActivity();
        final View screen = heropedia.getWindow().getDecorView();
        assertEquals("Axe", heropedia.getSupportActionBar().getTitle());
        // Axe: strength 25 + 3.4 per level. The first visit earns knowledge points.
        assertEquals("25 + 3.4", text(screen, R.id.strength));
        assertEquals("+10 knowledge points", ShadowToast.getTextOfLatestToast());

        ((SeekBar) screen.findViewById(R.id.sb_level)).setProgress(24);
        assertNotNull(Screens.findText(screen, "Level 25"));
        assertEquals("106", text(screen, R.id.strength));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
