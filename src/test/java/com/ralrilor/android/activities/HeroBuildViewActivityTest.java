/*
 * Checks that HeroBuildViewActivity shows a recommended build read-only. One test reaches it from
 * the hero page's recommended build button and switches between stages. The other starts it
 * directly with the build as the "heroBuild" extra and scrolls the skill grid to a talent cell.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeroBuildViewActivityTest {


    @Test
    public void recommendedBuildShowsItsStagesReadOnly() throws Exception {
        final HeropediaActivity heropedia = Robolectric.buildActivity(HeropediaActivity.class,
                HeropediaActivity.getStartingIntent(RuntimeEnvironment.getApplication(),
                        AppGraph.heroController().getHeroByAlias("sven"), false)).setup().get();
        heropedia.findViewById(R.id.recommended_build).performClick();

        final HeroBuildViewActivity view = (HeroBuildViewActivity) Screens.followNextStartedActivity();
        final View screen = view.getWindow().getDecorView();
        assertEquals("BuildGuru Sven", text(screen, R.id.hero_build_name));
        // A hidden edit button is what makes this view read-only.
        assertEquals(View.GONE, screen.findViewById(R.id.button_edit_hero_build).getVisibility());
        // The build's active stage, then the first one chosen from the list of its stages.
        assertEquals("Late Game (Level 25)", text(screen, R.id.item_build_name));
        assertEquals("Total cost: 24905", text(screen, R.id.total_cost));
        final ListView stages = (ListView) screen.findViewById(R.id.item_builds_list);
        // setSelection(0) scrolls the list to its top so that child 0 is the first stage; idling
        // lays out the rows before getChildAt reads them.
        stages.setSelection(0);
        ShadowLooper.idleMainLooper();
        final View first = stages.getChildAt(0);
        assertEquals("Starting Game (Level 1)", text(first, R.id.item_build_name));
        // Tapping the row swaps the shown stage name and recomputes the total from that stage's
        // items.
        stages.performItemClick(first, 0, 0);
        assertEquals("Starting Game (Level 1)", text(screen, R.id.item_build_name));
        assertEquals("Total cost: 520", text(screen, R.id.total_cost));
    }

    @Test
    public void talentCellScrolledIntoTheSkillGridShowsNoLevel() throws Exception {
        final HeroBuildViewActivity view = Robolectric.buildActivity(HeroBuildViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeroBuildViewActivity.class).putExtra(
                        "heroBuild", AppGraph.heroBuildController().getRecommendedHeroBuild("sven"))).setup().get();
        Screens.tapText(view.getWindow().getDecorView(), view.getString(R.string.tab_skills));
        ShadowLooper.idleMainLooper();
        final GridView skills = (GridView) view.findViewById(R.id.skill_build_grid);
        // Cell 99 is level 20's talent, in the last column.
        while (skills.getLastVisiblePosition() < 99) {
            skills.scrollListBy(20);
            ShadowLooper.idleMainLooper();
        }
        // Children are counted from the first visible cell; with 80 first visible, child 19 is
        // cell 99. An empty label marks a talent cell.
        assertEquals("", ((TextView) skills.getChildAt(99 - skills.getFirstVisiblePosition())).getText().toString());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
