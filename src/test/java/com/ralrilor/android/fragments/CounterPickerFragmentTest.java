/*
 * Robolectric UI tests for the counter picker screen. Tapping a hero in its grid opens
 * CounterPickerHeroDescDialog, whose child pages list the hero's enemies, friends and counters.
 * The tests add, edit and delete relations there and read the results back from the database for
 * both heroes involved. setUp opens the screen from the drawer on a first start and stores the
 * activity in mDrawer, which every helper reads. The helpers find fragments that are shown by
 * their class and tab pages by their "page_type" argument. They load a hero's HeroCp row by alias
 * with the "en" locale.
 */
package com.ralrilor.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.fragments.dialogs.UnlockerForwardingDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroTextTuple;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CounterPickerFragmentTest {

    /**
     * The activity the helpers search; setUp sets it and the rotation test replaces it with its
     * own.
     */
    private NavigationDrawerActivity mDrawer;

    @Before
    public void setUp() throws Exception {
        Screens.firstStart();
        mDrawer = Screens.tapDrawerItem(R.id.item_counter_picker);
        // Waits until the grid shows Sven, so the heroes are loaded before any tap.
        Screens.waitFor(() -> Screens.findText(mDrawer.getWindow().getDecorView(), "Sven") != null);
    }

    @Test
    public void searchedHerosDialogShowsEachTabsRelationsAndTheirDetails() throws Exception {
        ((SearchView) ((Toolbar) mDrawer.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.item_search).getActionView()).setQuery("sv", false);
        // Lets the "sv" filter apply; Tiny being absent proves the grid narrowed.
        ShadowLooper.idleMainLooper();
        assertNull(Screens.findText(mDrawer.getWindow().getDecorView(), "Tiny"));
        assertNotNull(Screens.findText(openEnemiesOf("Sven"), "Visage"));
        // The hero's dialog is found among the activity's fragments, and its window is searched
        // for the tab titles.
        final View dialog = shown(mDrawer.getSupportFragmentManager(), CounterPickerHeroDescDialog.class)
                .getDialog().getWindow().getDecorView();
        // Tapping a tab title selects that page; once idle, page(1) and page(2) are both created
        // and can be searched.
        Screens.tapText(dialog, "Friend");
        Screens.tapText(dialog, "Counter");
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.findText(page(1), "Tiny"));
        assertNotNull(Screens.findText(page(2), "Enchantress"));

        Screens.tapText(dialog, "Enemies");
        ShadowLooper.idleMainLooper();
        final View enemies = page(0);
        // Tapping a relation opens its detail on the same page, with the relation's text in
        // description_text.
        Screens.tapText(enemies, "Grimstroke");
        assertEquals("Grimstroke locks Sven down with reliable disables.",
                ((TextView) enemies.findViewById(R.id.description_text)).getText().toString());
    }

    @Test
    public void youTubeButtonIsShownOnlyForARelationWithAVideo() throws Exception {
        final View enemies = openEnemiesOf("Invoker");
        // The same button view is checked after each selection, so its visibility must be
        // recomputed every time.
        final View youTube = enemies.findViewById(R.id.open_youtube);
        Screens.tapText(enemies, "Pudge");
        assertEquals(View.VISIBLE, youTube.getVisibility());
        enemies.findViewById(R.id.back_to_grid).performClick();
        Screens.tapText(enemies, "Phantom Assassin");
        // After a hero with a video, a hero without one must hide the button. Going back to Pudge
        // then shows it again, which proves the hidden state does not stick.
        assertEquals(View.GONE, youTube.getVisibility());
        enemies.findViewById(R.id.back_to_grid).performClick();
        Screens.tapText(enemies, "Pudge");
        assertEquals(View.VISIBLE, youTube.getVisibility());
    }

    @Test
    public void relationIsAddedEditedAndDeletedOnBothSides() throws Exception {
        final View enemies = openEnemiesOf("Sven");
        addEnemy(enemies, "Pudge", "Hooks from the fog.");
        // One relation is stored on both sides: Pudge among Sven's enemies and Sven among Pudge's
        // victims, each with the same text.
        Screens.waitFor(() -> "Hooks from the fog.".equals(text(row("sven").getEnemies(), "pudge"))
                && "Hooks from the fog.".equals(text(row("pudge").getVictims(), "sven")));

        Screens.tapText(enemies, "Pudge");
        // The edit dialog opens prefilled with the stored text.
        enemies.findViewById(R.id.edit_relation).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        final EditText description = edit.findViewById(R.id.counter_relation_description);
        assertEquals("Hooks from the fog.", description.getText().toString());
        description.setText("Rot beats armor.");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The edited text must reach both rows, not only Sven's.
        Screens.waitFor(() -> "Rot beats armor.".equals(text(row("sven").getEnemies(), "pudge"))
                && "Rot beats armor.".equals(text(row("pudge").getVictims(), "sven")));

        // Deleting asks for confirmation, and the positive button confirms it.
        enemies.findViewById(R.id.delete_relation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        // text() returns null once the alias is absent, so both sides must lose the relation.
        Screens.waitFor(() -> text(row("sven").getEnemies(), "pudge") == null
                && text(row("pudge").getVictims(), "sven") == null);
        assertEquals("Relation deleted", ShadowToast.getTextOfLatestToast());
        // Pudge leaves the page while Sven's other relation, Grimstroke, keeps its text in the
        // database.
        assertNull(Screens.findText(enemies, "Pudge"));
        assertEquals("Grimstroke locks Sven down with reliable disables.",
                text(row("sven").getEnemies(), "grimstroke"));
    }

    @Test
    public void relationEditClosesWithTheHerosDialogOnRotation() throws Exception {
        // Builds its own activity through an ActivityController so the test can recreate it;
        // mDrawer is switched to it so the helpers search this activity.
        final ActivityController<NavigationDrawerActivity> drawer = Robolectric.buildActivity(
                NavigationDrawerActivity.class, NavigationDrawerActivity.getStartingIntent(
                        RuntimeEnvironment.getApplication(), 2)).setup();
        mDrawer = drawer.get();
        Screens.waitFor(() -> Screens.findText(mDrawer.getWindow().getDecorView(), "Sven") != null);
        final View enemies = openEnemiesOf("Sven");
        Screens.tapText(enemies, "Grimstroke");
        enemies.findViewById(R.id.edit_relation).performClick();
        // Lets the edit dialog show before the activity is recreated.
        ShadowLooper.idleMainLooper();
        // The hero's dialog closes as the screen pauses; an edit left open could save nowhere.
        drawer.recreate();
        ShadowLooper.idleMainLooper();
        // The latest dialog must be closed after recreation.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lockedUserEditsRelationsOncePerDay() throws Exception {
        // Backdates the stored install time by four days. With that setting, the test expects a
        // second add in the same day to be refused.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("install_time_millis", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4))
                .apply();
        final View enemies = openEnemiesOf("Sven");
        addEnemy(enemies, "Pudge", "Hooks from the fog.");
        // The first relation of the day is saved.
        Screens.waitFor(() -> text(row("pudge").getVictims(), "sven") != null);

        // A second Add is tapped on the same day.
        Screens.tapText(enemies, "Add");
        ShadowLooper.idleMainLooper();
        final FragmentManager tabs = shown(mDrawer.getSupportFragmentManager(),
                CounterPickerHeroDescDialog.class).getChildFragmentManager();
        // In place of the hero picker, UnlockerForwardingDialog is shown among the hero dialog's
        // child fragments.
        assertNotNull(shown(tabs, UnlockerForwardingDialog.class));
        assertNull(tabs.findFragmentByTag(""));
    }

    /** Taps the hero in the grid and returns the Enemies tab of its dialog. */
    private View openEnemiesOf(String hero) {
        // Taps the hero and idles so the dialog and its first page are created before page(0)
        // looks for them.
        Screens.tapText(mDrawer.getWindow().getDecorView(), hero);
        ShadowLooper.idleMainLooper();
        return page(0);
    }

    /** Taps the Add tile, picks the hero and saves the relation with the text. */
    private void addEnemy(View enemies, String hero, String text) {
        // The Add tile opens CounterPickerHeroPickDialog as a child of the hero's dialog. Picking
        // a hero there opens the AlertDialog whose description is set and saved.
        Screens.tapText(enemies, "Add");
        ShadowLooper.idleMainLooper();
        final CounterPickerHeroPickDialog pick = shown(shown(mDrawer.getSupportFragmentManager(),
                CounterPickerHeroDescDialog.class).getChildFragmentManager(), CounterPickerHeroPickDialog.class);
        Screens.tapText(pick.getDialog().getWindow().getDecorView(), hero);
        ShadowLooper.idleMainLooper();
        final AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.counter_relation_description)).setText(text);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the first fragment in the manager's list that is an instance of type, or throws
     * AssertionError when none is.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("Not shown: " + type.getSimpleName());
    }

    /** The hero dialog's tab page: 0 Enemies, 1 Friends, 2 Counters. */
    private View page(int type) {
        // Searches the hero dialog's child fragments for the page whose "page_type" argument
        // equals type, returning its view; throws when no page matches.
        for (Fragment fragment : shown(mDrawer.getSupportFragmentManager(),
                CounterPickerHeroDescDialog.class).getChildFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("page_type") == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No page " + type);
    }

    private static HeroCp row(String alias) throws Exception {
        // Queries the HeroCp table for the first row with the alias and the "en" locale, or null
        // when there is none.
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getHeroCpDao()
                .queryBuilder().where().eq("alias", alias).and().eq("locale", "en").queryForFirst();
    }

    /**
     * Linear scan by alias, returning the first match's text or null when the alias is absent; the
     * tests use null to prove a deletion.
     */
    private static String text(Set<HeroTextTuple> relations, String alias) {
        for (HeroTextTuple relation : relations) {
            if (relation.getAlias().equals(alias)) {
                return relation.getText();
            }
        }
        return null;
    }
}
