/*
 * Robolectric test of the draft trainer's level progression. It answers rounds by reading the team
 * pick from the fragment's private mTeamPick field through reflection. It then decides which team
 * is stronger with TeamStatisticsUtils, so it can tap the right or the wrong team on purpose.
 */
package com.ralrilor.android.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.utils.TeamStatisticsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DraftTrainerFragmentTest {

    private NavigationDrawerActivity mDrawer;

    @Before
    public void setUp() throws Exception {
        Screens.firstStart();
        mDrawer = Screens.tapDrawerItem(R.id.item_draft_trainer);
        // Lets the first round be generated and its toast shown.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rightAnswersRaiseTheLevelToFiveThenToOneAndAWrongAnswerResetsIt() throws Exception {
        assertEquals("Select the stronger team", ShadowToast.getTextOfLatestToast());
        // Five right answers in a row; after the fifth, the "Well done!" toast shows, and tapping
        // each verdict moves on to the next round.
        for (int level = 1; level <= 5; level++) {
            final View result = answer(level, true);
            if (level == 5) {
                assertEquals("Well done!", ShadowToast.getTextOfLatestToast());
            }
            result.performClick();
        }
        // After level 5 the round is level 1 again. A right answer leads to level 2, and a wrong
        // one there drops back to level 1, which the last call checks through the pick size.
        answer(1, true).performClick();
        answer(2, false).performClick();
        answer(1, false);
    }

    /**
     * Checks the round has one hero a side per level, taps the stronger team (or the weaker one),
     * and returns the verdict shown, whose revealed win rate agrees with it.
     */
    private View answer(int level, boolean right) throws Exception {
        final Map<Integer, HeroCp> pick = shownPick();
        // A round at level n holds n heroes a side, so level 3 must give 6 entries.
        assertEquals(2 * level, pick.size());
        // Taps left when the wish to answer right agrees with "your team wins over 50%": with a
        // 58% rate and right = true it taps left, and with right = false it taps the other side.
        final boolean left = right == TeamStatisticsUtils.getTeamCompareResult(pick).getYourTeamWinRate() > 50;
        mDrawer.findViewById(left ? R.id.button_left_team : R.id.button_right_team).performClick();
        final String rate = ((TextView) mDrawer.findViewById(left ? R.id.your_team_winrate
                : R.id.enemy_team_winrate)).getText().toString();
        // The revealed rate, with "%" stripped, must exceed 50 exactly when the answer was right.
        assertEquals(right, Integer.parseInt(rate.replace("%", "")) > 50);
        final View verdict = mDrawer.findViewById(right ? R.id.answer_correct : R.id.answer_wrong);
        assertEquals(View.VISIBLE, verdict.getVisibility());
        assertEquals(View.GONE, mDrawer.findViewById(right ? R.id.answer_wrong : R.id.answer_correct)
                .getVisibility());
        return verdict;
    }

    /** The pair of teams the trainer generated for the round on screen. */
    @SuppressWarnings("unchecked")
    private Map<Integer, HeroCp> shownPick() throws Exception {
        // Reads the private field by name; renaming mTeamPick breaks this lookup.
        final Field pick = DraftTrainerFragment.class.getDeclaredField("mTeamPick");
        pick.setAccessible(true);
        return (Map<Integer, HeroCp>) pick.get(
                mDrawer.getSupportFragmentManager().findFragmentByTag(DraftTrainerFragment.TAG));
    }
}
