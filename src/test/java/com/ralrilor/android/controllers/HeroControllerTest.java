/*
 * Checks hero lookups from the bundled data. Filtering by attribute returns heroes in alias order,
 * and a hero carries its name, bio, abilities, roles and talent tree. Name lookup rejects an
 * unknown or null alias with IllegalArgumentException.
 */
package com.ralrilor.android.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.Talent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeroControllerTest {

    @Test
    public void heroesComeWithAbilitiesTalentsAndRolesByAlias() {
        final HeroController controller = AppGraph.heroController();
        final List<String> strengthHeroes = new ArrayList<>();
        for (Hero hero : controller.getHeroesWith(Attribute.STRENGTH)) {
            strengthHeroes.add(hero.alias);
        }
        // Four strength heroes, listed in alphabetical alias order.
        assertEquals(Arrays.asList("axe", "pudge", "sven", "tiny"), strengthHeroes);

        final Hero sven = controller.getHeroByAlias("sven");
        assertEquals("Sven", sven.name);
        assertEquals("An exiled knight who swings a huge blade and fears no crowd.", sven.bio);
        assertEquals("sven_battle_shout", sven.abilities.get(2).alias);
        assertEquals(Arrays.asList(Hero.Role.CARRY, Hero.Role.DISABLER, Hero.Role.INITIATOR, Hero.Role.DURABLE),
                sven.roles);
        assertEquals("+6 Strength", sven.talentTree
                .getTalentByBranchAndLevel(Talent.Branch.LEFT, Talent.TalentLevel.LEVEL_10).description);
        assertEquals(14, controller.getHeroByAlias("invoker").abilities.size());
        assertEquals("Shadow Fiend", controller.getHeroNameByAlias("shadow_fiend"));
    }

    @Test
    public void unknownAliasThrows() {
        final HeroController controller = AppGraph.heroController();
        // null is tried alongside an unknown alias; both must throw IllegalArgumentException
        // rather than return a name or null.
        for (String alias : new String[]{"roshan", null}) {
            try {
                controller.getHeroNameByAlias(alias);
                fail("No hero expected for " + alias);
            } catch (IllegalArgumentException expected) {
                // expected
            }
        }
    }
}
