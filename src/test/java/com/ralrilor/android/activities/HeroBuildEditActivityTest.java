/*
 * Drives a whole new-build flow: tapping a hero in AddBuildActivity opens HeroBuildEditActivity,
 * where the test renames stages, levels an ability, buys an item and then saves through the back
 * button. Every dialog is answered through answer, which finds a DialogFragment by tag, fills one
 * text field and presses the positive button. The saved build is then looked up by name in the
 * app-wide hero build controller. Finally the result is handed back to AddBuildActivity, which
 * must then finish.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.fragments.dialogs.ItemBuildNameDialog;
import com.ralrilor.android.fragments.dialogs.SaveHeroBuildDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.model.ItemBuild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeroBuildEditActivityTest {


    @Test
    public void newBuildWithAnItemALevelledAbilityAndRenamedStageIsSavedUnderTheGivenName() throws Exception {
        final AddBuildActivity add = Robolectric.buildActivity(AddBuildActivity.class).setup().get();
        // The hero list fills after setup, so the tap waits until the row text is on screen.
        Screens.waitFor(() -> Screens.findText(add.getWindow().getDecorView(), "Axe") != null);
        Screens.tapText(add.getWindow().getDecorView(), "Axe");
        // The tap only records a started intent; followNextStartedActivity turns it into a live
        // edit screen to drive.
        final HeroBuildEditActivity edit = (HeroBuildEditActivity) Screens.followNextStartedActivity();
        final View screen = edit.getWindow().getDecorView();

        // Stages: the active stage is the first custom one; rename it.
        Screens.tapText(screen.findViewById(R.id.item_builds_list), "Custom 1");
        answer(edit, ItemBuildNameDialog.TAG, R.id.item_build_name, "Push");
        assertEquals("Push", text(screen, R.id.item_build_name));
        // Another stage's row shows its new name at once.
        Screens.tapText(screen.findViewById(R.id.item_builds_list), "Custom 3");
        answer(edit, ItemBuildNameDialog.TAG, R.id.item_build_name, "Gank set");
        assertNotNull(Screens.findText(screen.findViewById(R.id.item_builds_list), "Gank set"));

        // Skills, straight from Stages: the page shows; a tap in the first column levels ability 1.
        Screens.tapText(screen, edit.getString(R.string.tab_skills));
        // Switching tabs posts work to the main looper; idling it lays out the grid before its
        // width and children are read.
        ShadowLooper.idleMainLooper();
        final GridView skills = (GridView) screen.findViewById(R.id.skill_build_grid);
        // The skill grid is expected to span the whole screen width.
        assertEquals(screen.getWidth(), skills.getWidth());
        // Position 0 is the first cell of the first column, and its text is expected to become "1"
        // once the ability is levelled.
        skills.performItemClick(skills.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((TextView) skills.getChildAt(0)).getText().toString());
        // Level 2 and back to 1: the point taken at level 1 stays.
        final SeekBar level = screen.findViewById(R.id.sb_level);
        // Progress is zero-based, so 1 means level 2 and 0 goes back to level 1; the kept point is
        // checked after saving through getAbilityLevel(0).
        level.setProgress(1);
        level.setProgress(0);

        // Shop: a tango goes into the active stage.
        Screens.tapText(screen, edit.getString(R.string.tab_shop));
        ShadowLooper.idleMainLooper();
        final GridView shop = (GridView) screen.findViewById(R.id.items_grid);
        int tango = 0;
        // The shop adapter holds other rows besides Item entries, so each position is type-checked
        // before its alias is compared.
        while (!(shop.getAdapter().getItem(tango) instanceof Item)
                || !"tango".equals(((Item) shop.getAdapter().getItem(tango)).alias)) {
            tango++;
        }
        // getChildAt counts only visible children, so the adapter index is shifted by the first
        // visible position; with tango at 12 and 4 rows scrolled off, child 8 is clicked.
        shop.performItemClick(shop.getChildAt(tango - shop.getFirstVisiblePosition()), tango, tango);
        assertEquals("Total cost: 90", text(screen, R.id.total_cost));

        // Backing out of the edited build opens the save dialog instead of closing at once.
        edit.onBackPressed();
        answer(edit, SaveHeroBuildDialog.TAG, R.id.hero_build_name, "Axe push");
        assertEquals(edit.getString(R.string.toast_build_saved), ShadowToast.getTextOfLatestToast());
        // Finishing and storing the build both happen after the dialog closes, so the test waits
        // for both together.
        Screens.waitFor(() -> edit.isFinishing() && saved("Axe push") != null);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Stage 4 is the one first shown as "Custom 1" and renamed "Push", so its name and the
        // bought tango both land there.
        final ItemBuild stage = saved("Axe push").getItemBuilds()[4];
        assertEquals("Push", stage.name);
        assertTrue(Arrays.asList(stage.itemAliases).contains("tango"));
        assertEquals(1, saved("Axe push").getAbilityLevel(0));

        // The hero selection closes once the build is saved.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertTrue(add.isFinishing());
    }

    /**
     * Idles the looper first so the fragment's dialog exists, and again after the click so the
     * name is applied before the caller asserts.
     */
    private static void answer(HeroBuildEditActivity edit, String tag, int field, String value) {
        ShadowLooper.idleMainLooper();
        final AlertDialog dialog = (AlertDialog)
                ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((EditText) dialog.findViewById(field)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first stored build with this exact name, or null, which lets the waitFor
     * condition keep failing until the save lands.
     */
    private static HeroBuild saved(String name) {
        for (HeroBuild build : AppGraph.heroBuildController().getHeroBuilds()) {
            if (name.equals(build.getName())) {
                return build;
            }
        }
        return null;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
