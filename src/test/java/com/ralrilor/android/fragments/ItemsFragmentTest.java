/*
 * Robolectric UI test for the items screen. It searches the grid from the toolbar and opens the
 * first matching item's ItemTooltipDialog to check its name, colour, cost, cooldown, description
 * and recipe. Tapping a recipe component must replace the tooltip with one for the component. A
 * second item with no recipe and no cooldown must hide both. Because the grid's adapter mixes Item
 * entries with type headers and filler cells, the helpers count and tap only Item entries. The
 * tooltip is found through the fragment manager by its tag.
 */
package com.ralrilor.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.fragments.dialogs.ItemTooltipDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ItemsFragmentTest {

    @Test
    public void searchedItemShowsItsTooltipAndRecipeWhoseComponentOpensItsOwn() throws Exception {
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class)
                .setup().get();
        Screens.tapText(drawer.getWindow().getDecorView(), "Items");
        // The drawer acts once closed; no frames run here to animate the closing.
        ((DrawerLayout) drawer.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        // Lets the screen switch finish before the grid is looked up.
        ShadowLooper.idleMainLooper();
        final GridView grid = (GridView) drawer.findViewById(R.id.items_grid);

        // Words typed apart still find the item.
        search(drawer, "Magic wand");
        // Waits for exactly one Item in the adapter, headers and fillers aside.
        Screens.waitFor(() -> items(grid) == 1);
        Dialog tooltip = tap(drawer, grid);
        final TextView name = (TextView) tooltip.findViewById(R.id.item_name);
        assertEquals("Magic Wand", name.getText().toString());
        // The name is drawn in the green colour resource.
        assertEquals(ContextCompat.getColor(drawer, R.color.material_green_500), name.getCurrentTextColor());
        assertEquals("405", text(tooltip, R.id.item_cost));
        assertEquals("13", text(tooltip, R.id.item_cooldown));
        assertEquals("Stores charges from nearby spells to restore health and mana.",
                text(tooltip, R.id.item_description));
        // An item with no mana cost hides that field.
        assertEquals(View.GONE, tooltip.findViewById(R.id.item_mana_cost).getVisibility());
        // The recipe: three components and the recipe scroll with its cost; it is part of nothing.
        final ViewGroup components = (ViewGroup) tooltip.findViewById(R.id.item_components);
        // Four children: three components plus the recipe scroll, whose price shows as "Recipe:
        // 150".
        assertEquals(4, components.getChildCount());
        assertEquals("Recipe: 150", text(tooltip, R.id.recipe_cost));
        assertEquals(View.GONE, tooltip.findViewById(R.id.part_connector).getVisibility());

        // A component opens its own tooltip in place of this one: circlet builds into four items.
        components.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // The first tooltip closes and a new one is found under the same tag.
        assertFalse(tooltip.isShowing());
        tooltip = shown(drawer);
        assertEquals("Circlet", text(tooltip, R.id.item_name));
        // Circlet builds into four items, listed under item_part, and it has no recipe or
        // components of its own.
        assertEquals(4, ((ViewGroup) tooltip.findViewById(R.id.item_part)).getChildCount());
        assertEquals(View.GONE, tooltip.findViewById(R.id.recipe_cost).getVisibility());
        assertEquals(View.GONE, tooltip.findViewById(R.id.components_connector).getVisibility());
        // Closed before the next search, so the next tap opens a fresh tooltip.
        tooltip.dismiss();

        // An item with no recipe and no cooldown shows neither.
        search(drawer, "wind");
        Screens.waitFor(() -> items(grid) == 1);
        tooltip = tap(drawer, grid);
        assertEquals("Wind Lace", text(tooltip, R.id.item_name));
        assertEquals(View.GONE, tooltip.findViewById(R.id.item_recipe).getVisibility());
        assertEquals(View.GONE, tooltip.findViewById(R.id.item_cooldown).getVisibility());
    }

    /** The items shown, not counting the type headers and their filler cells. */
    private static int items(GridView grid) {
        int count = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Adds one for each adapter entry that is an Item, so "1" means one matching item
            // whatever headers surround it.
            count += grid.getAdapter().getItem(i) instanceof Item ? 1 : 0;
        }
        return count;
    }

    /** Taps the first item shown and returns its tooltip. */
    private static Dialog tap(NavigationDrawerActivity drawer, GridView grid) {
        ShadowLooper.idleMainLooper();
        int first = 0;
        // Skips headers and fillers to the first Item's adapter position.
        while (!(grid.getAdapter().getItem(first) instanceof Item)) {
            first++;
        }
        // getChildAt indexes laid-out children only, so the position is shifted by the first
        // visible one: with first = 2 and nothing scrolled, it clicks child 2.
        grid.performItemClick(grid.getChildAt(first - grid.getFirstVisiblePosition()), first, first);
        ShadowLooper.idleMainLooper();
        return shown(drawer);
    }

    private static Dialog shown(NavigationDrawerActivity drawer) {
        // Looks up the tooltip fragment by ItemTooltipDialog.TAG and returns its dialog.
        return ((DialogFragment) drawer.getSupportFragmentManager()
                .findFragmentByTag(ItemTooltipDialog.TAG)).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Types the query into the search box of the toolbar. */
    private static void search(NavigationDrawerActivity drawer, String query) {
        final SearchView searchView = (SearchView) drawer.findViewById(R.id.item_search);
        // Expands the search view and sets the text without submitting it; unlike the builds test,
        // there is no idle before the lookup.
        searchView.setIconified(false);
        searchView.setQuery(query, false);
    }
}
