/*
 * Translates legacy hero aliases to current names using a fixed table filled once in a static
 * initializer. isOldAlias tells whether an alias is a legacy key. getNewAlias translates it and
 * passes anything else through unchanged.
 */
package com.ralrilor.android.utils;

import java.util.HashMap;
import java.util.Map;

public class HeroAliasMapper {

    private static final Map<String, String> ALIAS_MAPPINGS = new HashMap<>();

    static {
        ALIAS_MAPPINGS.put("centaur", "centaur_warrunner");
        ALIAS_MAPPINGS.put("rattletrap", "clockwerk");
        ALIAS_MAPPINGS.put("doom_bringer", "doom");
        ALIAS_MAPPINGS.put("wisp", "io");
        ALIAS_MAPPINGS.put("life_stealer", "lifestealer");
        ALIAS_MAPPINGS.put("magnataur", "magnus");
        ALIAS_MAPPINGS.put("necrolyte", "necrophos");
        ALIAS_MAPPINGS.put("furion", "natures_prophet");
        ALIAS_MAPPINGS.put("nevermore", "shadow_fiend");
        ALIAS_MAPPINGS.put("obsidian_destroyer", "outworld_devourer");
        ALIAS_MAPPINGS.put("shredder", "timbersaw");
        ALIAS_MAPPINGS.put("skeleton_king", "wraith_king");
        ALIAS_MAPPINGS.put("treant", "treant_protector");
        ALIAS_MAPPINGS.put("vengefulspirit", "vengeful_spirit");
        ALIAS_MAPPINGS.put("windrunner", "windranger");
        ALIAS_MAPPINGS.put("zuus", "zeus");
        ALIAS_MAPPINGS.put("queenofpain", "queen_of_pain");
        ALIAS_MAPPINGS.put("abyssal_underlord", "underlord");
    }

    public static boolean isOldAlias(String alias) {
        // Only legacy keys match, so a current name such as "zeus" returns false.
        return ALIAS_MAPPINGS.containsKey(alias);
    }

    public static String getNewAlias(String alias) {
        String newAlias = ALIAS_MAPPINGS.get(alias);
        // Unmapped input comes back as is: "zuus" gives "zeus", while "sven" or null return
        // unchanged, because HashMap.get yields null for them.
        return newAlias != null ? newAlias : alias;
    }
}
