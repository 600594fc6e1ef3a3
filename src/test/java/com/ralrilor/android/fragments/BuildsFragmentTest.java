/*
 * Robolectric UI tests drive the builds screens, reached from the navigation drawer and from the
 * heropedia, and check what the lists show after searches, popup-menu actions and dialogs. Builds
 * are stored beforehand through AppGraph's hero build controller. Each step that depends on
 * loading or saving polls with Screens.waitFor instead of asserting at once. The helpers find a
 * tab's RecyclerView by its page's "buildsScreenType" argument and count rows only while the list
 * is visible. They also idle the main looper before reading a row or typing a query, so that
 * pending binding and layout run first.
 */
package com.ralrilor.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.BuildsActivity;
import com.ralrilor.android.activities.HeroBuildEditActivity;
import com.ralrilor.android.activities.HeroBuildViewActivity;
import com.ralrilor.android.activities.HeropediaActivity;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.BuildsScreenType;
import com.ralrilor.android.model.HeroBuild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Pins the configuration to a 360x640dp xhdpi screen, so every test here lays out against the same
 * resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuildsFragmentTest {

    @Test
    public void recommendedBuildIsCopiedThenFavouredAndRemovedFromFavouritesThroughTheTabs() throws Exception {
        // Saved before the activity starts, so this build is in the store the screen loads from;
        // save() returns only once the controller counts it.
        save("axe", "Push");
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class)
                .setup().get();
        final View screen = drawer.getWindow().getDecorView();
        Screens.tapText(screen, "Builds");
        // The drawer acts once closed; no frames run here to animate the closing.
        ((DrawerLayout) drawer.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        // Waits until the recommended builds have loaded and their list is shown instead of the
        // empty text.
        Screens.waitFor(() -> rows(list(drawer, BuildsScreenType.RECOMMENDED_BUILDS)) > 0);

        // Recommended: found by hero name, and a copy is all it offers.
        final RecyclerView recommended = list(drawer, BuildsScreenType.RECOMMENDED_BUILDS);
        // "sve" is a prefix of the hero name, and the list must narrow to exactly one recommended
        // build.
        search(drawer, "sve");
        Screens.waitFor(() -> rows(recommended) == 1);
        row(recommended, 0, R.id.button_actions).performClick();
        // tapPopupMenuItem returns the titles of the menu it tapped, so matching a one-element
        // list also proves that copying is the only action offered.
        assertEquals(Collections.singletonList("Copy to my builds"), Screens.tapPopupMenuItem("Copy to my builds"));
        assertEquals("Copied to my builds", ShadowToast.getTextOfLatestToast());

        // My builds, newest first: the copy above the build saved before; the copy is favoured.
        final RecyclerView mine = list(drawer, BuildsScreenType.MY_BUILDS);
        // Two rows are the new copy plus the "Push" build saved at the start.
        Screens.waitFor(() -> rows(mine) == 2);
        Screens.tapText(screen, "My builds");
        // Lets the tab switch settle before rows are read.
        ShadowLooper.idleMainLooper();
        // Row 0 is identified as the copy by its total cost and row 1 by the earlier build's name,
        // which shows the newest-first order.
        assertEquals("24905", ((TextView) row(mine, 0, R.id.total_cost_label)).getText().toString());
        assertEquals("Push", ((TextView) row(mine, 1, R.id.hero_build_name)).getText().toString());
        row(mine, 0, R.id.button_favorite).performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());

        // Favorites lists the favoured copy only; removing it empties the tab and the copy is no
        // longer a favourite.
        Screens.tapText(screen, "Favorite");
        // The favorites list is looked up afresh on each poll, and the wait ends when it holds
        // exactly the one favoured copy.
        Screens.waitFor(() -> rows(list(drawer, BuildsScreenType.FAVORITE_BUILDS)) == 1);
        final RecyclerView favorites = list(drawer, BuildsScreenType.FAVORITE_BUILDS);
        assertEquals("24905", ((TextView) row(favorites, 0, R.id.total_cost_label)).getText().toString());
        row(favorites, 0, R.id.button_actions).performClick();
        Screens.tapPopupMenuItem("Remove from favorites");
        // Waits on the controller rather than the view, so the checks below run after the removal
        // is stored.
        Screens.waitFor(() -> AppGraph.heroBuildController().getFavoriteHeroBuilds().isEmpty());
        assertEquals(0, rows(favorites));
        // rows() reports 0 because the list is hidden, and the empty-state text shown in its place
        // confirms it.
        assertTrue(Screens.findText(screen, "You have no favorite builds yet.") != null);
    }

    @Test
    public void heropediaMyBuildsListsTheHerosBuildsToSearchOpenEditAndDeleteAfterAsking() throws Exception {
        // Two builds for different heroes: "Axe hunter" belongs to sven, but its name starts with
        // "axe".
        save("axe", "Push");
        save("sven", "Axe hunter");
        // Opens the heropedia straight from its starting intent for the hero with alias "sven".
        final HeropediaActivity heropedia = Robolectric.buildActivity(HeropediaActivity.class,
                HeropediaActivity.getStartingIntent(RuntimeEnvironment.getApplication(),
                        AppGraph.heroController().getHeroByAlias("sven"), false)).setup().get();
        heropedia.findViewById(R.id.my_builds).performClick();
        // The My builds button starts BuildsActivity, which is followed and created here.
        final BuildsActivity builds = (BuildsActivity) Screens.followNextStartedActivity();
        final RecyclerView list = (RecyclerView) builds.findViewById(R.id.recycler_view);
        // Only sven's build is listed at first.
        Screens.waitFor(() -> rows(list) == 1);
        assertEquals("Axe hunter", ((TextView) row(list, 0, R.id.hero_build_name)).getText().toString());

        // The search matches the start of a hero name or a build name.
        search(builds, "axe");
        // "axe" matches "Push" through its hero name and "Axe hunter" through its build name,
        // giving two rows.
        Screens.waitFor(() -> rows(list) == 2);
        // "pu" matches only the build name "Push".
        search(builds, "pu");
        Screens.waitFor(() -> rows(list) == 1);
        assertEquals("Push", ((TextView) row(list, 0, R.id.hero_build_name)).getText().toString());

        // Open it, then edit it.
        ((View) row(list, 0, R.id.hero_avatar).getParent()).performClick();
        final HeroBuildViewActivity view = (HeroBuildViewActivity) Screens.followNextStartedActivity();
        assertEquals("Push", ((TextView) view.findViewById(R.id.hero_build_name)).getText().toString());
        // Edit is reached through the same row's popup menu and opens the editor on the same
        // build.
        row(list, 0, R.id.button_actions).performClick();
        Screens.tapPopupMenuItem("Edit");
        final HeroBuildEditActivity edit = (HeroBuildEditActivity) Screens.followNextStartedActivity();
        assertEquals("Push", ((TextView) edit.findViewById(R.id.hero_build_name)).getText().toString());

        // Delete asks first: cancel keeps the build, delete removes it.
        row(list, 0, R.id.button_actions).performClick();
        Screens.tapPopupMenuItem("Delete");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels; after idling, the row is still listed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows(list));
        row(list, 0, R.id.button_actions).performClick();
        Screens.tapPopupMenuItem("Delete");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.findText(dialog.getWindow().getDecorView(), "Delete this build?") != null);
        // The positive button confirms the deletion asked about above.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Build deleted", ShadowToast.getTextOfLatestToast());
        // The controller must drop to the one remaining build; the list then shows 0 rows because
        // the "pu" query still filters out "Axe hunter".
        Screens.waitFor(() -> AppGraph.heroBuildController().getHeroBuilds().size() == 1);
        assertEquals(0, rows(list));
        assertEquals("Axe hunter", AppGraph.heroBuildController().getHeroBuilds().get(0).getName());
    }

    /**
     * Stores a build for the hero alias under the given name, then blocks until the controller's
     * count rises above the count taken before the save. Comparing with that earlier count keeps
     * the wait correct when other builds already exist.
     */
    private static void save(String hero, String name) throws Exception {
        final int count = AppGraph.heroBuildController().getHeroBuilds().size();
        final HeroBuild build = new HeroBuild(hero);
        build.setName(name);
        AppGraph.heroBuildController().saveHeroBuild(build);
        Screens.waitFor(() -> AppGraph.heroBuildController().getHeroBuilds().size() > count);
    }

    /**
     * Walks the child fragments of the pager found under BuildsPagerFragment.TAG. It returns the
     * RecyclerView of the page whose "buildsScreenType" argument is the same instance as type, and
     * throws AssertionError when no page matches.
     */
    private static RecyclerView list(FragmentActivity activity, BuildsScreenType type) {
        final Fragment pager = activity.getSupportFragmentManager().findFragmentByTag(BuildsPagerFragment.TAG);
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getSerializable("buildsScreenType") == type) {
                return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("No page " + type);
    }

    /** The rows shown: none while the list is hidden behind the empty text. */
    private static int rows(RecyclerView list) {
        // A hidden list counts as empty whatever its adapter holds, because the screen then shows
        // its empty text.
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : 0;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Idles first so the adapter's latest data is bound. If no holder is laid out at that
        // position, the lookup below throws NullPointerException, so callers ask only for rows on
        // screen.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Types the query into the search box of the toolbar. */
    private static void search(FragmentActivity activity, String query) {
        ShadowLooper.idleMainLooper();
        final SearchView searchView = (SearchView) activity.findViewById(R.id.item_search);
        // Expands the search view, then sets the text without submitting it, so the screen filters
        // on the text change alone.
        searchView.setIconified(false);
        searchView.setQuery(query, false);
    }
}
