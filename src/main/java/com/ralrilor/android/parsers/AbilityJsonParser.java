/*
 * Builds the list of Ability objects from two asset JSON files keyed by the same ability alias.
 * The base file holds names, cooldowns, mana costs and numeric bonuses, and the localized file
 * holds the display texts. parse reads both files whole, then walks the base file's keys and hands
 * each matching pair of objects to parseAbility. parseAbility fills the plain fields and delegates
 * to parseAbilityBonuses and parseInvokerBonuses. Bonus keys become enum targets through a static
 * lookup table, and Invoker element letters become enums through a switch.
 */
package com.ralrilor.android.parsers;

import android.content.Context;

import com.ralrilor.android.model.Ability;
import com.ralrilor.android.utils.IOUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AbilityJsonParser {

    /**
     * Lookup from a bonus key in the base JSON to its enum target, filled once by the static block
     * below; a key absent here yields a null target rather than an error.
     */
    private static final Map<String, Ability.Bonus.Target> TARGET_MAPPINGS = new HashMap<>();

    static {
        TARGET_MAPPINGS.put("agility", Ability.Bonus.Target.AGILITY);
        TARGET_MAPPINGS.put("all_attributes", Ability.Bonus.Target.ALL_ATTRIBUTES);
        TARGET_MAPPINGS.put("armor", Ability.Bonus.Target.ARMOR);
        TARGET_MAPPINGS.put("attack_range", Ability.Bonus.Target.ATTACK_RANGE);
        TARGET_MAPPINGS.put("attack_speed", Ability.Bonus.Target.ATTACK_SPEED);

        TARGET_MAPPINGS.put("aura_command_bonus_damage", Ability.Bonus.Target.AURA_COMMAND_BONUS_DAMAGE);
        TARGET_MAPPINGS.put("aura_increase_range_damage", Ability.Bonus.Target.AURA_INCREASE_RANGE_DAMAGE);
        TARGET_MAPPINGS.put("aura_lunar_bonus_attribute", Ability.Bonus.Target.AURA_LUNAR_BONUS_ATTRIBUTE);
        TARGET_MAPPINGS.put("aura_mana_regen", Ability.Bonus.Target.AURA_MANA_REGEN);
        TARGET_MAPPINGS.put("aura_move_speed", Ability.Bonus.Target.AURA_MOVE_SPEED);
        TARGET_MAPPINGS.put("aura_resistance", Ability.Bonus.Target.AURA_RESISTANCE);

        TARGET_MAPPINGS.put("base_damage", Ability.Bonus.Target.BASE_DAMAGE);
        TARGET_MAPPINGS.put("damage", Ability.Bonus.Target.DAMAGE);
        TARGET_MAPPINGS.put("damage_percent", Ability.Bonus.Target.DAMAGE_PERCENT);
        TARGET_MAPPINGS.put("health", Ability.Bonus.Target.HEALTH);
        TARGET_MAPPINGS.put("health_regen", Ability.Bonus.Target.HEALTH_REGEN);
        TARGET_MAPPINGS.put("intelligence", Ability.Bonus.Target.INTELLIGENCE);
        TARGET_MAPPINGS.put("mana", Ability.Bonus.Target.MANA);
        TARGET_MAPPINGS.put("mana_regen", Ability.Bonus.Target.MANA_REGEN);
        TARGET_MAPPINGS.put("move_speed", Ability.Bonus.Target.MOVE_SPEED);
        TARGET_MAPPINGS.put("move_speed_percent", Ability.Bonus.Target.MOVE_SPEED_PERCENT);
        TARGET_MAPPINGS.put("resistance", Ability.Bonus.Target.RESISTANCE);
        TARGET_MAPPINGS.put("spell_amplification", Ability.Bonus.Target.SPELL_AMPLIFICATION);
        TARGET_MAPPINGS.put("strength", Ability.Bonus.Target.STRENGTH);
    }

    /**
     * Asset paths opened through the context's AssetManager; the base file decides which aliases
     * are parsed, and the localized file must hold an entry for each of them.
     */
    final String mBaseFileName;
    final String mLocalizedFileName;
    protected final Context mContext;

    public AbilityJsonParser(final Context context, final String baseFileName, final String localizedFileName) {
        mContext = context;
        mBaseFileName = baseFileName;
        mLocalizedFileName = localizedFileName;
    }

    public List<Ability> parse() {
        final List<Ability> abilities = new ArrayList<>();
        InputStream inputStream = null;
        try {
            // The first stream is closed explicitly before the variable is reused for the second
            // file; the finally block then closes whichever stream the variable holds last, so a
            // failure at any step still releases it.
            inputStream = mContext.getAssets().open(mBaseFileName);
            final JSONObject baseObject = new JSONObject(IOUtils.toString(inputStream));
            IOUtils.closeSilently(inputStream);

            inputStream = mContext.getAssets().open(mLocalizedFileName);
            final JSONObject localizedObject = new JSONObject(IOUtils.toString(inputStream));

            // Aliases come from the base file only, so extra entries in the localized file are
            // ignored, while an alias missing there makes getJSONObject throw and fails the whole
            // list.
            for (final Iterator<String> i = baseObject.keys(); i.hasNext(); ) {
                final String alias = i.next();
                final Ability ability = parseAbility(baseObject.getJSONObject(alias), localizedObject.getJSONObject(alias));
                // The alias is set here because only the loop knows the key the object was found
                // under; HeroJsonParser.getAbilityByAlias later matches abilities by this field.
                ability.alias = alias;
                abilities.add(ability);
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot parse JSON");
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeSilently(inputStream);
        }
        return abilities;
    }

    private Ability parseAbility(final JSONObject jsonObject, final JSONObject localizedJsonObject) throws JSONException {
        final Ability ability = new Ability();
        // dname is required and throws if absent, while cooldown, mana_cost and every localized
        // field below fall back to an empty string through optString.
        ability.name = jsonObject.getString("dname");
        ability.cooldown = jsonObject.optString("cooldown");
        ability.manaCost = jsonObject.optString("mana_cost");
        // has() guards each optional block so that abilities without bonuses get an immutable
        // empty list instead of null; callers need no null check but must not add to these lists.
        if (jsonObject.has("bonuses")) {
            ability.bonuses = parseAbilityBonuses(jsonObject.optJSONObject("bonuses"));
        } else {
            ability.bonuses = Collections.emptyList();
        }
        if (jsonObject.has("invoker_bonuses")) {
            ability.invokerBonuses = parseInvokerBonuses(jsonObject.optJSONArray("invoker_bonuses"));
        } else {
            ability.invokerBonuses = Collections.emptyList();
        }
        ability.affects = localizedJsonObject.optString("affects");
        ability.description = localizedJsonObject.optString("desc");
        ability.notes = localizedJsonObject.optString("notes");
        ability.damage = localizedJsonObject.optString("dmg");
        ability.effectsDescription = localizedJsonObject.optString("attrib");
        ability.lore = localizedJsonObject.optString("lore");
        ability.aghanim = localizedJsonObject.optString("aghanim");
        return ability;
    }

    private List<Ability.Bonus> parseAbilityBonuses(final JSONObject jsonObject) throws JSONException {
        final List<Ability.Bonus> bonuses = new ArrayList<>();
        // Each key of the bonuses object becomes one Bonus whose values keep the array's order;
        // for example {"armor": [2, 4, 6]} yields target ARMOR with values 2.0, 4.0, 6.0.
        for (final Iterator<String> i = jsonObject.keys(); i.hasNext(); ) {
            final String key = i.next();
            final Ability.Bonus.Target target = convertBonusTarget(key);
            final double[] values = parseBonusValues(jsonObject.getJSONArray(key));
            bonuses.add(new Ability.Bonus(target, values));
        }
        return bonuses;
    }

    private double[] parseBonusValues(final JSONArray jsonArray) throws JSONException {
        final double[] values = new double[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            // Integer.MAX_VALUE is the sentinel default: optDouble returns it when the element
            // cannot be read as a number, which sends the element down the string path below.
            double value = jsonArray.optDouble(i, Integer.MAX_VALUE);
            if (value == Integer.MAX_VALUE) {
                // Non-numeric value: drop the trailing suffix character and parse the rest
                final String stringValue = jsonArray.getString(i);
                // An empty string counts as zero; otherwise "12.5%" becomes "12.5" and then 12.5,
                // and text that is still not a number after the cut throws NumberFormatException.
                if (stringValue.isEmpty()) {
                    value = 0;
                } else {
                    value = Double.parseDouble(stringValue.substring(0, stringValue.length() - 1));
                }
            }
            values[i] = value;
        }
        return values;
    }

    Ability.Bonus.Target convertBonusTarget(final String key) {
        return TARGET_MAPPINGS.get(key);
    }

    /**
     * Each element needs element, title and values keys; a missing one throws and ends the whole
     * parse.
     */
    private List<Ability.InvokerBonus> parseInvokerBonuses(final JSONArray jsonArray) throws JSONException {
        final List<Ability.InvokerBonus> bonuses = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            final Ability.InvokerBonus.Element element = convertInvokerBonusElement(jsonObject.getString("element"));
            final String title = jsonObject.getString("title");
            final String[] values = parseInvokerBonusValues(jsonObject.getJSONArray("values"));
            bonuses.add(new Ability.InvokerBonus(element, title, values));
        }
        return bonuses;
    }

    private String[] parseInvokerBonusValues(final JSONArray jsonArray) throws JSONException {
        final String[] values = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            values[i] = jsonArray.getString(i);
        }
        return values;
    }

    private Ability.InvokerBonus.Element convertInvokerBonusElement(final String string) {
        // Only these exact upper-case letters are recognised; anything else maps to NONE rather
        // than failing.
        switch (string) {
            case "Q":
                return Ability.InvokerBonus.Element.QUAS;
            case "W":
                return Ability.InvokerBonus.Element.WEX;
            case "E":
                return Ability.InvokerBonus.Element.EXORT;
            default:
                return Ability.InvokerBonus.Element.NONE;
        }
    }
}
