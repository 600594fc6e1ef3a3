/*
 * Robolectric UI test for the hero selection pager. It opens the drawer on that screen and checks
 * the heroes listed on the Agility tab. It then turns on the knowledge display and confirms that
 * reading Axe's biography in the heropedia marks Axe's cell once the result returns. Helpers find
 * a tab's grid by its "attribute" argument and read the visible cells' names. They compare icons
 * by the drawable resource each was created from.
 */
package com.ralrilor.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Attribute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeroSelectionPagerFragmentTest {

    @Test
    public void attributeTabsListTheirHeroesAndKnowledgeDisplayShowsVisitedActions() throws Exception {
        // The starting intent with index 0 opens the screen whose pager is then found under
        // HeroSelectionPagerFragment.TAG.
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class,
                NavigationDrawerActivity.getStartingIntent(RuntimeEnvironment.getApplication(), 0))
                .setup().get();
        final View screen = drawer.getWindow().getDecorView();
        final HeroSelectionPagerFragment pager = (HeroSelectionPagerFragment) drawer
                .getSupportFragmentManager().findFragmentByTag(HeroSelectionPagerFragment.TAG);
        Screens.waitFor(() -> Screens.findText(screen, "Axe") != null);
        Screens.tapText(screen, "Agility");
        // Tapping the Agility tab must move the pager to page 1 before its grid is read.
        Screens.waitFor(() -> ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        // names() reads only the cells laid out, in grid order.
        assertEquals(Arrays.asList("Meepo", "Phantom Assassin", "Shadow Fiend", "Templar Assassin"),
                names(page(pager, Attribute.AGILITY)));

        screen.findViewById(R.id.hero_knowledge_display).performClick();
        // Waits until the strength page exists and Axe is shown again after the display toggle.
        Screens.waitFor(() -> page(pager, Attribute.STRENGTH) != null && Screens.findText(screen, "Axe") != null);
        // Before any visit, the biography icon is a transparent placeholder.
        assertEquals(android.R.color.transparent, icon(cell(pager, "Axe"), R.id.knowledge_icon_biography));

        // A visit with the biography read marks the hero's cell on return.
        Screens.tapText(screen, "Axe");
        // The intent is peeked before it is followed, so it can be handed back to the drawer
        // through receiveResult below.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        final Activity heropedia = Screens.followNextStartedActivity();
        heropedia.findViewById(R.id.biography).performClick();
        // Waits until the knowledge controller records the biography as read.
        Screens.waitFor(() -> AppGraph.heroKnowledgeController().getHeroKnowledge("axe").isBiography());
        heropedia.finish();
        // Returning the result to the drawer marks the cell even though the result is
        // RESULT_CANCELED.
        shadowOf(drawer).receiveResult(started, Activity.RESULT_CANCELED, null);
        final View axe = cell(pager, "Axe");
        assertEquals(R.drawable.hero_knowledge_icon_biography_visited, icon(axe, R.id.knowledge_icon_biography));
        // Only the biography is marked visited; the skills icon stays in its missing state.
        assertEquals(R.drawable.hero_knowledge_icon_skills_missing, icon(axe, R.id.knowledge_icon_skills));
    }

    private static ViewGroup page(HeroSelectionPagerFragment pager, Attribute attribute) {
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            // The page must also have a view, so a page that is not created yet yields null, which
            // the waitFor conditions rely on.
            if (page.getArguments().getSerializable("attribute") == attribute && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Counts only child views, that is, cells currently laid out, not the whole adapter.
     */
    private static List<String> names(ViewGroup grid) {
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.hero_name)).getText().toString());
        }
        return names;
    }

    private static View cell(HeroSelectionPagerFragment pager, String name) {
        final ViewGroup grid = page(pager, Attribute.STRENGTH);
        // If the name is not laid out, indexOf gives -1 and getChildAt(-1) returns null.
        return grid.getChildAt(names(grid).indexOf(name));
    }

    private static int icon(View cell, int id) {
        final ImageView icon = cell.findViewById(id);
        // The shadow reports the resource the drawable came from, so icons are compared by
        // resource id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
