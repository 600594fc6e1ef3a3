/*
 * Checks the item catalogue from the bundled data. getAllItems lists 65 items ordered by group and
 * then type, each with its cost, components and effects. getItems maps a list of slot aliases to
 * items, skipping empty slots and throwing for an unknown alias.
 */
package com.ralrilor.android.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemControllerTest {

    @Test
    public void itemsComeInGroupTypeOrderWithComponents() {
        final ItemController controller = AppGraph.itemController();
        final List<Item> items = controller.getAllItems();
        assertEquals(65, items.size());
        assertEquals("tpscroll", items.get(3).alias);
        assertEquals("branches", items.get(4).alias);
        assertEquals("cheese", items.get(64).alias);

        final Item wand = items.get(32);
        assertEquals("magic_wand", wand.alias);
        assertEquals(Item.Group.UPGRADE, wand.group);
        assertEquals(Item.Type.COMMON, wand.type);
        assertEquals(405, wand.cost);
        // Components keep duplicates, so branches appears twice.
        assertEquals(Arrays.asList("branches", "branches", "circlet"), wand.components);
        assertEquals("Stores charges from nearby spells to restore health and mana.", wand.description);

        final Item.Effect aura = controller.getItem("vladmir").effects.get(0);
        assertEquals(Item.AuraTarget.AURA_BONUS_DAMAGE, aura.target);
        assertEquals(15, aura.factor, 0);
    }

    @Test
    public void emptySlotsAreSkippedAndUnknownAliasesThrow() {
        final ItemController controller = AppGraph.itemController();
        // Four slots with two of them empty give two items in slot order, tango and then heart.
        final List<Item> items = controller.getItems(Arrays.asList("empty", "tango", "empty", "heart"));
        assertEquals(2, items.size());
        assertEquals("heart", items.get(1).alias);
        try {
            // One unknown alias fails the whole call instead of being skipped like an empty slot.
            controller.getItems(Arrays.asList("tango", "aegis_of_nobody"));
            fail();
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }
}
