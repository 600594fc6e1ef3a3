package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {


    @Test
    public void compareFromHeroPageShowsBothHeroesSideBySide() throws Exception {
        final HeropediaActivity heropedia = Robolectric.buildActivity(HeropediaActivity.class,
                HeropediaActivity.getStartingIntent(RuntimeEnvironment.getApplication(),
                        AppGraph.heroController().getHeroByAlias("axe"), false)).setup().get();
        heropedia.findViewById(R.id.compare).performClick();

        final CompareRequestActivity request =
                (CompareRequestActivity) Screens.followNextStartedActivity();
        assertEquals(request.getString(R.string.screen_another_hero_selection),
                request.getSupportActionBar().getTitle());
        Screens.waitFor(() -> Screens.findText(request.getWindow().getDecorView(), "Sven") != null);
        Screens.tapText(request.getWindow().getDecorView(), "Sven");

        final CompareDisplayActivity compare =
                (CompareDisplayActivity) Screens.followNextStartedActivity();
        assertEquals("Axe", buildName(compare, R.id.compare_left_container));
        assertEquals("Sven", buildName(compare, R.id.compare_right_container));
    }

    private static String buildName(CompareDisplayActivity compare, int container) {
        return ((TextView) compare.findViewById(container).findViewById(R.id.hero_build_name))
                .getText().toString();
    }
}
