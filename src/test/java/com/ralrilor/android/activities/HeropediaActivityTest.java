/*
 * Exercises HeropediaActivity, the hero page. One test reaches it by tapping a hero in
 * NavigationDrawerActivity and checks the strength shown for the chosen level. The other opens it
 * directly and taps each action in turn, using the running count of shown toasts to tell which
 * taps awarded knowledge points. Dialogs opened by actions are read through dialog by fragment
 * tag, and started activities through nextStarted.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.fragments.dialogs.AbilityTooltipDialog;
import com.ralrilor.android.fragments.dialogs.HeroBioDialog;
import com.ralrilor.android.fragments.dialogs.RoleDialog;
import com.ralrilor.android.fragments.dialogs.TalentTreeTooltipDialog;
import com.ralrilor.android.fragments.dialogs.UserLevelDialog;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeropediaActivityTest {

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
        // Level 25 is progress 24: 25 + 3.4 × 24 = 106.6, which shows as "106".
        assertEquals("106", text(screen, R.id.strength));
    }

    @Test
    public void actionsShowTheHeroAndEachAwardsPointsOnceUpToTheNextLevel() throws Exception {
        Screens.firstStart();
        final HeropediaActivity heropedia = Robolectric.buildActivity(HeropediaActivity.class,
                HeropediaActivity.getStartingIntent(RuntimeEnvironment.getApplication(),
                        AppGraph.heroController().getHeroByAlias("axe"), false)).setup().get();
        final View screen = heropedia.getWindow().getDecorView();
        // The only toast so far is the page's first-visit award.
        assertEquals(1, ShadowToast.shownToastCount());

        ((ViewGroup) screen.findViewById(R.id.hero_roles_container)).getChildAt(0).performClick();
        assertEquals("Initiator", text(dialog(heropedia, RoleDialog.TAG), R.id.role_name));

        // The biography is opened twice: the dialog shows both times, but only the first tap adds
        // a toast.
        for (int i = 0; i < 2; i++) {
            screen.findViewById(R.id.biography).performClick();
            assertEquals("A grim commander who answers every challenge with a spinning blade.",
                    text(dialog(heropedia, HeroBioDialog.TAG), android.support.compat.R.id.text));
        }
        // The second tap on an action awards nothing.
        assertEquals(2, ShadowToast.shownToastCount());

        screen.findViewById(R.id.skills).performClick();
        final RecyclerView skills = (RecyclerView) dialog(heropedia, "").findViewById(R.id.recycler_view);
        // Tapping the first row of the skills dialog opens the tooltip for the first ability.
        skills.getChildAt(0).performClick();
        assertEquals("Challenge Roar", text(dialog(heropedia, AbilityTooltipDialog.TAG), R.id.ability_name));

        screen.findViewById(R.id.hero_talents).performClick();
        assertEquals("+10 Strength", text(dialog(heropedia, TalentTreeTooltipDialog.TAG), R.id.talent1_lvl10));

        screen.findViewById(R.id.counter_picker).performClick();
        final View counters = dialog(heropedia, "");
        assertEquals("Axe", text(counters, R.id.hero_name));
        // The counter picker opens on its first page with the hero's name shown.
        assertEquals(0, ((ViewPager) counters.findViewById(R.id.view_pager)).getCurrentItem());
        // Skills, talents and the counter picker add one toast between them, for three in all.
        assertEquals(3, ShadowToast.shownToastCount());

        // Recommended, compare and add build bring 80 points; start draft's 20 reach level 1.
        for (int id : new int[]{R.id.recommended_build, R.id.compare, R.id.add_build, R.id.start_draft}) {
            screen.findViewById(id).performClick();
            // Each click may start an activity or post a dialog, so the looper is idled before the
            // next tap.
            ShadowLooper.idleMainLooper();
        }
        // The four actions raise the count from three to six.
        assertEquals(6, ShadowToast.shownToastCount());
        final View level = dialog(heropedia, UserLevelDialog.TAG);
        assertEquals("Knowledge level 1", text(level, R.id.user_level));
        // After reaching level 1, the level dialog shows the points still needed for level 2.
        assertEquals("Points to the next level: 150", text(level, R.id.points_to_next_level));
        // Robolectric hands the started activities back last first.
        assertEquals(DraftActivity.class.getName(), nextStarted());
        assertEquals(HeroBuildEditActivity.class.getName(), nextStarted());
        assertEquals(CompareRequestActivity.class.getName(), nextStarted());
        assertEquals(HeroBuildViewActivity.class.getName(), nextStarted());
    }

    /**
     * Idles the looper so a just-shown dialog is attached, then returns its window's decor view so
     * ids inside the dialog can be found.
     */
    private static View dialog(HeropediaActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static String nextStarted() {
        // Each call takes one intent off the application's started-activity list, so repeated
        // calls walk through it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
