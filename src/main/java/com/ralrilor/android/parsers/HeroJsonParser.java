/*
 * Builds the ordered list of heroes from a base and a localized asset JSON file keyed by hero
 * alias. parse first runs the ability and talent parsers, then for each base alias combines base
 * stats, localized texts, the matching Ability objects and the talent tree into a Hero. Heroes are
 * stored in a SparseArray under their "order" field, which keeps them sorted by that number before
 * Utils.asList turns them into a list. An unknown ability alias or a missing required field ends
 * in a RuntimeException.
 */
package com.ralrilor.android.parsers;

import android.content.Context;
import android.util.SparseArray;

import com.ralrilor.android.apprate.Utils;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.TalentTree;
import com.ralrilor.android.utils.IOUtils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HeroJsonParser {

    /**
     * Maps role names in the base file to enum values; a name missing here adds a null entry to
     * the hero's roles.
     */
    private static final Map<String, Hero.Role> ROLE_MAPPINGS = new HashMap<>();
    private final Context mContext;
    private final String mBaseFileName;
    private final String mLocalizedFileName;
    private final AbilityJsonParser mAbilityParser;
    private final TalentsJsonParser mTalentsJsonParser;

    static {
        ROLE_MAPPINGS.put("Carry", Hero.Role.CARRY);
        ROLE_MAPPINGS.put("Disabler", Hero.Role.DISABLER);
        ROLE_MAPPINGS.put("Durable", Hero.Role.DURABLE);
        ROLE_MAPPINGS.put("Escape", Hero.Role.ESCAPE);
        ROLE_MAPPINGS.put("Initiator", Hero.Role.INITIATOR);
        ROLE_MAPPINGS.put("Jungler", Hero.Role.JUNGLER);
        ROLE_MAPPINGS.put("LaneSupport", Hero.Role.LANE_SUPPORT);
        ROLE_MAPPINGS.put("Nuker", Hero.Role.NUKER);
        ROLE_MAPPINGS.put("Pusher", Hero.Role.PUSHER);
        ROLE_MAPPINGS.put("Support", Hero.Role.SUPPORT);
    }

    public HeroJsonParser(final Context context, final String baseFileName, final String localizedFileName, AbilityJsonParser abilityJsonParser, TalentsJsonParser talentsJsonParser) {
        mContext = context;
        mBaseFileName = baseFileName;
        mLocalizedFileName = localizedFileName;
        mAbilityParser = abilityJsonParser;
        mTalentsJsonParser = talentsJsonParser;
    }

    public List<Hero> parse() {
        // Both sub-parsers run outside the try block below, so their exceptions reach the caller
        // as they are, without this method's logging.
        final List<Ability> abilities = mAbilityParser.parse();
        final Map<String, TalentTree> talentTrees = mTalentsJsonParser.parseTalents();
        final SparseArray<Hero> heroes = new SparseArray<>();
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(mBaseFileName);
            final JSONObject baseObject = new JSONObject(IOUtils.toString(inputStream));
            IOUtils.closeSilently(inputStream);

            inputStream = mContext.getAssets().open(mLocalizedFileName);
            final JSONObject localizedObject = new JSONObject(IOUtils.toString(inputStream));

            for (final Iterator<String> i = baseObject.keys(); i.hasNext(); ) {
                final String alias = i.next();
                final Hero hero = parseHero(baseObject.getJSONObject(alias), localizedObject.getJSONObject(alias), abilities);
                hero.alias = alias;
                // A hero with no entry in the talent map gets a null talent tree.
                hero.talentTree = talentTrees.get(alias);
                // Heroes sharing an order value collide, and the later one replaces the earlier in
                // the SparseArray.
                heroes.put(baseObject.getJSONObject(alias).getInt("order"), hero);
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot parse heroes JSON");
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeSilently(inputStream);
        }
        return Utils.asList(heroes);
    }

    private Hero parseHero(final JSONObject baseObject, final JSONObject localizedObject, final List<Ability> abilities) throws JSONException {
        final Hero hero = new Hero();
        hero.name = baseObject.getString("name");

        // A main_attribute other than str, agi or int leaves mainAttribute at its default.
        if (baseObject.getString("main_attribute").equals("str")) {
            hero.mainAttribute = Attribute.STRENGTH;
        } else if (baseObject.getString("main_attribute").equals("agi")) {
            hero.mainAttribute = Attribute.AGILITY;
        } else if (baseObject.getString("main_attribute").equals("int")) {
            hero.mainAttribute = Attribute.INTELLIGENCE;
        }

        hero.speedBase = baseObject.getInt("speed_base");
        hero.armorBase = baseObject.getDouble("armor_base");
        hero.damageMinBase = baseObject.getInt("damage_min_base");
        hero.damageMaxBase = baseObject.getInt("damage_max_base");
        hero.strengthBase = baseObject.getInt("strength_base");
        hero.strengthLevelBonus = baseObject.getDouble("strength_level_bonus");
        hero.agilityBase = baseObject.getInt("agility_base");
        hero.agilityLevelBonus = baseObject.getDouble("agility_level_bonus");
        hero.intelligenceBase = baseObject.getInt("intelligence_base");
        hero.intelligenceLevelBonus = baseObject.getDouble("intelligence_level_bonus");
        hero.manaBase = baseObject.getInt("mana_base");
        hero.attackRange = baseObject.getInt("attack_range");
        hero.baseAttackTime = baseObject.getDouble("bat");
        hero.baseHealthRegen = baseObject.getDouble("bhr");

        Iterator<String> keys = baseObject.getJSONObject("abilities").keys();
        // Slots are indexed by each ability's own "order", so the orders must cover 0 to count
        // minus one; three abilities ordered 2, 0, 1 fill slots 0 to 2, an order of 3 throws
        // ArrayIndexOutOfBoundsException, and a repeated order overwrites one slot and leaves
        // another null.
        final Ability[] abilitySlots = new Ability[baseObject.getJSONObject("abilities").length()];
        for (final Iterator<String> i = keys; i.hasNext(); ) {
            final String alias = i.next();
            final JSONObject abilityObj = baseObject.getJSONObject("abilities").getJSONObject(alias);
            final Ability ability = getAbilityByAlias(abilities, alias);
            // The Ability is the same object held in the list from AbilityJsonParser, so active is
            // set on that object and every hero referencing it sees the value.
            ability.active = abilityObj.getBoolean("active");
            abilitySlots[abilityObj.getInt("order")] = ability;
        }
        hero.abilities = Arrays.asList(abilitySlots);

        final JSONArray roles = baseObject.getJSONArray("roles");
        for (int i = 0; i < roles.length(); i++) {
            hero.roles.add(ROLE_MAPPINGS.get(roles.getString(i)));
        }

        // bio is required and throws if missing, while tips falls back to an empty string.
        hero.bio = localizedObject.getString("bio");
        hero.tips = localizedObject.optString("tips");

        return hero;
    }

    /**
     * Linear search by the alias AbilityJsonParser.parse assigned; an alias with no match throws,
     * and parse wraps that in a RuntimeException.
     */
    private Ability getAbilityByAlias(final List<Ability> abilities, final String alias) {
        for (final Ability ability : abilities) {
            if (ability.alias.equals(alias)) {
                return ability;
            }
        }
        throw new IllegalArgumentException("Unknown ability: " + alias);
    }

}
