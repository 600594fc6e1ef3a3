/*
 * Exercises the draft counter-picker with native graphics on a 360x640 dp screen. Heroes are
 * picked into slots through the pick dialog: slot 6 takes the enemy, slots 1 to 5 your team. The
 * tests check the counter, don't-pick, ban and friend lists, the counter count and both win rates,
 * the active slot's border and relation markers, the team relations view, removal through the hero
 * dialog, a second add from a duplicate dialog, and a hero passed in from its page. Helpers read
 * suggestion lists as sorted alias tags, marker drawables by resource id and text values.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.fragments.DraftFragment;
import com.ralrilor.android.fragments.DraftTrainerFragment;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DraftActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.firstStart();
    }

    @Test
    public void picksUpdateSuggestionsAndWinRates() throws Exception {
        final DraftActivity draft = Robolectric.buildActivity(DraftActivity.class).setup().get();
        // Slot 6 is the enemy side.
        pick(draft, R.id.player6_slot, "Meepo");
        // Against Meepo: pick its counters, don't pick its victims, ban its allies.
        assertEquals(Arrays.asList("axe", "invoker", "tiny"), heroes(draft, R.id.counter_pick_list));
        assertEquals(Arrays.asList("enchantress", "grimstroke", "templar_assassin"),
                heroes(draft, R.id.dont_pick_list));
        assertEquals(Arrays.asList("pudge", "visage"), heroes(draft, R.id.ban_pick_list));

        // Picking Axe takes it out of the counter suggestions, adds Visage as a friend pick and
        // gives one counter with 54% against 46%.
        pick(draft, R.id.player1_slot, "Axe");
        assertEquals(Arrays.asList("invoker", "tiny"), heroes(draft, R.id.counter_pick_list));
        assertEquals(Arrays.asList("visage"), heroes(draft, R.id.friend_pick_list));
        assertEquals("1", text(draft, R.id.your_pick_counters));
        assertEquals("54%", text(draft, R.id.your_team_winrate));
        assertEquals("46%", text(draft, R.id.enemy_team_winrate));

        // With your team full, a hero added to it while an enemy slot or no slot is selected
        // goes nowhere.
        pick(draft, R.id.player2_slot, "Invoker");
        pick(draft, R.id.player3_slot, "Tiny");
        pick(draft, R.id.player4_slot, "Pudge");
        pick(draft, R.id.player5_slot, "Sven");
        // Slots 1 to 5 are full and slot 6 is active, so the direct adds below must place nothing.
        draft.findViewById(R.id.player6_slot).performClick();
        ShadowLooper.idleMainLooper();
        final DraftFragment fragment = (DraftFragment) draft.getSupportFragmentManager()
                .findFragmentByTag(DraftFragment.TAG);
        // The fragment is fetched by tag only after idling, once it is attached.
        fragment.addHeroToConcreteTeam(AppGraph.heroCpController().getHeroCpByAlias("enchantress"), true);
        // The second add comes while a hero description dialog is open; the don't-pick list must
        // still be the three heroes from the first pick.
        fragment.showHeroCounterDescDialog("grimstroke", 1);
        fragment.addHeroToConcreteTeam(AppGraph.heroCpController().getHeroCpByAlias("grimstroke"), true);
        assertEquals(Arrays.asList("enchantress", "grimstroke", "templar_assassin"),
                heroes(draft, R.id.dont_pick_list));
    }

    @Test
    public void activeSlotMarksItsRelationsAndTeamRelationsRevealThePick() throws Exception {
        // Started from the counter picker's button.
        Robolectric.buildActivity(NavigationDrawerActivity.class, NavigationDrawerActivity
                .getStartingIntent(RuntimeEnvironment.getApplication(), 2)).setup().get()
                .findViewById(R.id.button_start_game).performClick();
        // The draft opened through the counter picker's start button behaves like one built
        // directly.
        final DraftActivity draft = (DraftActivity) Screens.followNextStartedActivity();
        pick(draft, R.id.player6_slot, "Meepo");
        pick(draft, R.id.player1_slot, "Axe");
        // The last pick is active: Meepo, an Axe victim, is marked.
        assertEquals(View.VISIBLE, draft.findViewById(R.id.player1_active_border).getVisibility());
        // marker returns the resource id the slot's drawable was created from, so the markers are
        // compared by resource.
        assertEquals(R.drawable.cp_victim, marker(draft, R.id.player6));
        // Tapping slot 6 makes it active, clears Axe's border and marks Axe as an enemy of Meepo.
        draft.findViewById(R.id.player6_slot).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, draft.findViewById(R.id.player1_active_border).getVisibility());
        assertEquals(R.drawable.cp_enemy, marker(draft, R.id.player1));

        // The team relations view reuses the trainer fragment with its answer buttons hidden, and
        // shows the same counter count and win rate.
        draft.findViewById(R.id.button_team_relations).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(draft.getSupportFragmentManager().findFragmentByTag(DraftTrainerFragment.TAG));
        assertEquals(View.GONE, draft.findViewById(R.id.answer_buttons_container).getVisibility());
        assertEquals("1", text(draft, R.id.your_pick_counters));
        assertEquals("54%", text(draft, R.id.your_team_winrate));
        // Back returns to the draft with its suggestions unchanged.
        draft.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("invoker", "tiny"), heroes(draft, R.id.counter_pick_list));

        // Back in the draft, a tap activates the slot again; a tap on the active slot offers to
        // remove its hero.
        for (int tap = 0; tap < 2; tap++) {
            draft.findViewById(R.id.player6_slot).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The description dialog is found by type among the fragments.
        for (Fragment fragment : draft.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CounterPickerHeroDescDialog) {
                ((CounterPickerHeroDescDialog) fragment).getDialog().findViewById(R.id.remove_hero)
                        .performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // With Meepo removed there is nothing to counter, so the counter list is empty and the win
        // rate returns to 50%.
        assertEquals("50%", text(draft, R.id.your_team_winrate));
        assertEquals(Arrays.asList(), heroes(draft, R.id.counter_pick_list));
    }

    @Test
    public void heroAddedFromOneOfTwoDialogsIsPickedForTheOther() throws Exception {
        final DraftActivity draft = Robolectric.buildActivity(DraftActivity.class).setup().get();
        pick(draft, R.id.player6_slot, "Meepo");
        // A double tap on a suggested hero opens its dialog twice.
        final View axe = draft.findViewById(R.id.counter_pick_list).findViewWithTag("axe");
        axe.performClick();
        axe.performClick();
        ShadowLooper.idleMainLooper();
        final List<View> adds = new ArrayList<>();
        for (Fragment fragment : draft.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CounterPickerHeroDescDialog) {
                // Inserting at the front reverses the order in which the fragments are listed, so
                // the two clicks come from different dialogs.
                adds.add(0, ((CounterPickerHeroDescDialog) fragment).getDialog().findViewById(R.id.add_radiant));
            }
        }
        adds.get(0).performClick();
        adds.get(1).performClick();
        // The second add finds Axe already picked and shows only a toast.
        assertEquals(draft.getString(R.string.already_picked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heroOpenedFromItsPageFillsSlotOneOnlyOnce() throws Exception {
        // The alias "axe" in the starting intent fills slot 1 with Axe, which makes Visage a
        // friend pick.
        final DraftActivity draft = Robolectric.buildActivity(DraftActivity.class, DraftActivity
                .getStartingIntent(RuntimeEnvironment.getApplication(), "axe")).setup().get();
        assertEquals(Arrays.asList("visage"), heroes(draft, R.id.friend_pick_list));
        // The user removes it, looks at the team relations and comes back: slot 1 stays empty.
        draft.findViewById(R.id.player1_slot).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : draft.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CounterPickerHeroDescDialog) {
                ((CounterPickerHeroDescDialog) fragment).getDialog().findViewById(R.id.remove_hero)
                        .performClick();
            }
        }
        draft.findViewById(R.id.button_team_relations).performClick();
        ShadowLooper.idleMainLooper();
        draft.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Returning from team relations must not refill slot 1 from the starting intent: no friend
        // picks and a 50% win rate.
        assertEquals(Arrays.asList(), heroes(draft, R.id.friend_pick_list));
        assertEquals("50%", text(draft, R.id.your_team_winrate));
    }

    private static int marker(DraftActivity draft, int player) {
        return shadowOf(((ImageView) draft.findViewById(player)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the slot, then the hero in the pick dialog. */
    private static void pick(DraftActivity draft, int slot, String hero) {
        draft.findViewById(slot).performClick();
        ShadowLooper.idleMainLooper();
        // The pick dialog is found by type, and the hero is tapped by its shown name inside the
        // dialog's window.
        for (Fragment fragment : draft.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CounterPickerHeroPickDialog) {
                Screens.tapText(((CounterPickerHeroPickDialog) fragment).getDialog().getWindow()
                        .getDecorView(), hero);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static List<String> heroes(DraftActivity draft, int list) {
        final ViewGroup frames = (ViewGroup) draft.findViewById(list);
        final List<String> aliases = new ArrayList<>();
        for (int i = 0; i < frames.getChildCount(); i++) {
            // Each suggestion frame's tag is a hero alias; sorting makes the comparison
            // independent of display order.
            aliases.add((String) frames.getChildAt(i).getTag());
        }
        aliases.sort(null);
        return aliases;
    }

    private static String text(DraftActivity draft, int id) {
        return ((TextView) draft.findViewById(id)).getText().toString();
    }
}
