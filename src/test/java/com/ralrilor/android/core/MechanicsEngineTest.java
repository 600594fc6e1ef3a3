/*
 * Checks the stats that MechanicsEngine derives from a HeroBuild: hero level, chosen items,
 * talents and abilities feed strength, damage, armor, health and speed, and totalCosts holds the
 * gold cost of each item build. The first case uses sven's recommended build and checks that every
 * recommended build gets a positive damage per second. The second starts from a bare build and
 * recomputes after changing the level and then the items.
 */
package com.ralrilor.android.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.Mechanics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MechanicsEngineTest {

    @Test
    public void recommendedBuildGetsItsStats() {
        final HeroBuild build = AppGraph.heroBuildController().getRecommendedHeroBuild("sven");
        final Mechanics mechanics = AppGraph.mechanicsEngine().calculate(build);
        // late game at level 25: +10 treads, +10 BKB, +45 heart, +6 talent strength
        assertEquals(98, mechanics.strength);
        // strengthBonus is the item and talent part of the 98 total: 10 + 10 + 45 + 6 = 71.
        assertEquals(71, mechanics.strengthBonus);
        // BKB 24 + Daedalus 88 + Desolator 50, plus Titan Might's 160 % of (205 + 207) / 2
        assertEquals(491, mechanics.damageItemBonus);
        // assault 10 + its aura 5 + Battle Shout 12
        assertEquals(27, mechanics.armorItemBonus, 0);
        // One total per item build slot; slot 3, the recommended build's active one, costs 24905.
        assertArrayEquals(new int[]{520, 2360, 7960, 24905, 8955, 100, 0, 0, 0}, mechanics.totalCosts);
        // the builds list shows stats for every recommended build
        for (HeroBuild each : AppGraph.heroBuildController().getRecommendedHeroBuilds()) {
            assertTrue(AppGraph.mechanicsEngine().calculate(each).damagePerSecond > 0);
        }
    }

    @Test
    public void statsChangeWithLevelAndItems() {
        final MechanicsEngine engine = AppGraph.mechanicsEngine();
        final HeroBuild build = new HeroBuild("sven");
        Mechanics mechanics = engine.calculate(build);
        assertEquals(59, mechanics.damage);
        assertEquals(1.56, mechanics.armor, 0);
        assertEquals(640, mechanics.health);
        assertEquals(115, mechanics.attackSpeed);
        assertEquals(293, mechanics.speed);

        build.setHeroLevel(25);
        mechanics = engine.calculate(build);
        assertEquals(98, mechanics.strength);
        assertEquals(69, mechanics.agility);
        assertEquals(47, mechanics.intelligence);
        assertEquals(135, mechanics.damage);
        assertEquals(9.24, mechanics.armor, 0);
        assertEquals(639, mechanics.mana);

        build.setItem(0, "blades_of_attack");
        build.setItem(1, "chainmail");
        build.setItem(2, "belt_of_strength");
        mechanics = engine.calculate(build);
        assertEquals(6, mechanics.strengthBonus);
        assertEquals(141, mechanics.damage);
        assertEquals(9, mechanics.damageItemBonus);
        assertEquals(13.2365, mechanics.totalArmor, 1e-9);
        assertEquals(2280, mechanics.health);
        // setItem filled the default active item build, so its total is the cost of the three
        // items set above, 1430.
        assertEquals(1430, mechanics.totalCosts[HeroBuild.DEFAULT_ACTIVE_ITEM_BUILD]);
    }
}
