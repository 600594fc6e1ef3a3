/*
 * Checks how hero knowledge becomes user points and a level. HeroKnowledge flags saved through the
 * controller add up in UserKnowledgeEngine, and UserKnowledge turns a point total into a level and
 * the points still missing for the next one.
 */
package com.ralrilor.android.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrilor.android.Screens;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.HeroKnowledge;
import com.ralrilor.android.model.UserKnowledge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserKnowledgeEngineTest {

    @Test
    public void savedHeroKnowledgeGivesPointsAndLevel() throws Exception {
        final HeroKnowledgeController controller = AppGraph.heroKnowledgeController();
        final HeroKnowledge sven = new HeroKnowledge("sven");
        sven.setSkills(true);
        sven.setRecommended(true);
        controller.saveHeroKnowledge(sven);
        final HeroKnowledge tiny = new HeroKnowledge("tiny");
        tiny.setBiography(true);
        tiny.setSkills(true);
        tiny.setCompare(true);
        tiny.setRecommended(true);
        tiny.setAddBuild(true);
        tiny.setStartDraft(true);
        controller.saveHeroKnowledge(tiny);
        // Saves finish in the background, so the test waits until both rows are back before
        // computing.
        Screens.waitFor(() -> controller.getHeroKnowledges().size() == 2);

        assertTrue(controller.getHeroKnowledge("sven").isRecommended());
        // sven 10 + 10 skills + 20 recommended, tiny 100
        final UserKnowledge knowledge = AppGraph.userKnowledgeEngine().calculate();
        // 140 lies between 100 and 250, so the level is 1 with 250 - 140 = 110 still to go.
        assertEquals(140, knowledge.getTotalKnowledgePoints());
        assertEquals(1, knowledge.getUserLevel());
        assertEquals(110, knowledge.getPointsToNextLevel());
    }

    @Test
    public void levelsCost100ThenFiftyMoreEach() {
        // Each row is points, level and points to the next level. Level 1 starts at 100, level 2
        // at 250 (+150) and level 3 at 450 (+200), so at 450 the next level needs 250 more, and 99
        // is one point short of level 1.
        final int[][] expected = {{99, 0, 1}, {100, 1, 150}, {249, 1, 1}, {250, 2, 200}, {450, 3, 250}};
        for (int[] row : expected) {
            final UserKnowledge knowledge = new UserKnowledge(row[0]);
            assertArrayEquals(row, new int[]{row[0], knowledge.getUserLevel(), knowledge.getPointsToNextLevel()});
        }
    }
}
