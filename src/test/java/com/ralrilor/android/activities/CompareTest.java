/*
 * Walks from Meepo's hero page through the compare button and the another-hero selection screen
 * (Intelligence filter, then Grimstroke) to the comparison screen, on a 360x640 dp xhdpi
 * configuration. It then checks that each half shows its hero's build name, and that each level
 * bar is at least a third of the window wide and can be scrolled fully into view.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompareTest {


    @Test
    public void compareFromHeroPageShowsBothHeroesOneAboveTheOther() throws Exception {
        final HeropediaActivity heropedia = Robolectric.buildActivity(HeropediaActivity.class,
                HeropediaActivity.getStartingIntent(RuntimeEnvironment.getApplication(),
                        AppGraph.heroController().getHeroByAlias("meepo"), false)).setup().get();
        heropedia.findViewById(R.id.compare).performClick();

        final CompareRequestActivity request =
                (CompareRequestActivity) Screens.followNextStartedActivity();
        assertEquals(request.getString(R.string.screen_another_hero_selection),
                request.getSupportActionBar().getTitle());
        // The hero grid is filled after the filter tap, so the test waits for Grimstroke to appear
        // before tapping it.
        Screens.tapText(request.getWindow().getDecorView(), "Intelligence");
        Screens.waitFor(() -> Screens.findText(request.getWindow().getDecorView(), "Grimstroke") != null);
        Screens.tapText(request.getWindow().getDecorView(), "Grimstroke");

        final CompareDisplayActivity compare =
                (CompareDisplayActivity) Screens.followNextStartedActivity();
        assertEquals("Meepo", buildName(compare, R.id.compare_left_container));
        assertEquals("Grimstroke", buildName(compare, R.id.compare_right_container));

        // Both heroes have many roles; each level bar keeps a usable width and scrolls into view.
        for (int container : new int[] {R.id.compare_left_container, R.id.compare_right_container}) {
            final View level = compare.findViewById(container).findViewById(R.id.sb_level);
            // Integer division: with a 720 px window (360 dp at xhdpi), the bar must be at least
            // 240 px wide.
            assertTrue(level.getWidth() >= compare.getWindow().getDecorView().getWidth() / 3);
            // Passing true for immediate makes any scrolling parent jump rather than animate, so
            // the visible area can be checked at once.
            level.requestRectangleOnScreen(new Rect(0, 0, level.getWidth(), level.getHeight()), true);
            final Rect shown = new Rect();
            // The visible height equals the full height only if no part of the bar is clipped.
            assertTrue(level.getGlobalVisibleRect(shown) && shown.height() == level.getHeight());
        }
    }

    /**
     * Reads the build name text inside the given left or right container.
     */
    private static String buildName(CompareDisplayActivity compare, int container) {
        return ((TextView) compare.findViewById(container).findViewById(R.id.hero_build_name))
                .getText().toString();
    }
}
