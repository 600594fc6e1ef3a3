/*
 * Turns two JSON asset files into a flat list of Item objects: a base file nested as group, then
 * type, then item name, and a localized file keyed by item name alone. parse reads both files and
 * walks the base tree through parseGroup and parseType, and parseItem fills each Item from both
 * sources. The localized object is kept in a field because parseType looks each item up in it, so
 * it must be loaded before the walk begins. Any failure aborts the whole run rather than skipping
 * the item.
 */
package com.ralrilor.android.parsers;

import android.content.Context;
import android.util.SparseArray;

import com.ralrilor.android.apprate.Utils;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.utils.IOUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ItemJsonParser {

    /**
     * Maps type keys from the second level of the base file to Item.Type; a key missing here makes
     * convertItemType throw, which fails the parse.
     */
    private static final Map<String, Item.Type> TYPE_MAPPINGS = new HashMap<>();

    static {
        TYPE_MAPPINGS.put("consumables", Item.Type.CONSUMABLE);
        TYPE_MAPPINGS.put("attributes", Item.Type.ATTRIBUTE);
        TYPE_MAPPINGS.put("armaments", Item.Type.ARMAMENT);
        TYPE_MAPPINGS.put("arcane", Item.Type.ARCANE);
        TYPE_MAPPINGS.put("common", Item.Type.COMMON);
        TYPE_MAPPINGS.put("support", Item.Type.SUPPORT);
        TYPE_MAPPINGS.put("caster", Item.Type.CASTER);
        TYPE_MAPPINGS.put("armor", Item.Type.ARMOR);
        TYPE_MAPPINGS.put("weapons", Item.Type.WEAPON);
        TYPE_MAPPINGS.put("artifacts", Item.Type.ARTIFACT);
        TYPE_MAPPINGS.put("secret_shop", Item.Type.SECRET_SHOP);
        TYPE_MAPPINGS.put("roshan", Item.Type.ROSHAN);
    }

    /**
     * Maps keys inside an item's effects object to targets, with lowercase keys for attribute
     * bonuses and uppercase keys for auras. Lookups are case-sensitive, and parseEffects drops
     * keys absent here rather than rejecting them.
     */
    private static final Map<String, Item.Target> TARGET_MAPPINGS = new HashMap<>();

    static {
        TARGET_MAPPINGS.put("agility", Item.AttributeTarget.AGILITY);
        TARGET_MAPPINGS.put("intelligence", Item.AttributeTarget.INTELLIGENCE);
        TARGET_MAPPINGS.put("strength", Item.AttributeTarget.STRENGTH);
        TARGET_MAPPINGS.put("damage", Item.AttributeTarget.DAMAGE);
        TARGET_MAPPINGS.put("armor", Item.AttributeTarget.ARMOR);
        TARGET_MAPPINGS.put("health", Item.AttributeTarget.HEALTH);
        TARGET_MAPPINGS.put("health_regen", Item.AttributeTarget.HEALTH_REGEN);
        TARGET_MAPPINGS.put("mana", Item.AttributeTarget.MANA);
        TARGET_MAPPINGS.put("mana_regen", Item.AttributeTarget.MANA_REGEN);
        TARGET_MAPPINGS.put("attack_speed", Item.AttributeTarget.ATTACK_SPEED);
        TARGET_MAPPINGS.put("attack_speed_pt", Item.AttributeTarget.ATTACK_SPEED_PT);
        TARGET_MAPPINGS.put("movement_speed_boots", Item.AttributeTarget.MOVEMENT_SPEED_BOOTS_PERCENTAGE);
        TARGET_MAPPINGS.put("movement_speed_stack", Item.AttributeTarget.MOVEMENT_SPEED_STACK_FLAT);
        TARGET_MAPPINGS.put("movement_speed_wind", Item.AttributeTarget.MOVEMENT_SPEED_WIND_FLAT);
        TARGET_MAPPINGS.put("movement_speed_yasha", Item.AttributeTarget.MOVEMENT_SPEED_YASHA_FLAT);
        TARGET_MAPPINGS.put("spell_resist", Item.AttributeTarget.SPELL_RESIST);
        TARGET_MAPPINGS.put("selected_attr", Item.AttributeTarget.SELECTED_ATTRIBUTE);
        TARGET_MAPPINGS.put("all_attributes", Item.AttributeTarget.ALL_ATTRIBUTES);
        TARGET_MAPPINGS.put("spell_amplification", Item.AttributeTarget.SPELL_AMPLIFICATION);
        TARGET_MAPPINGS.put("attack_range", Item.AttributeTarget.ATTACK_RANGE);

        TARGET_MAPPINGS.put("BONUS_REGEN", Item.AuraTarget.BONUS_REGEN);
        TARGET_MAPPINGS.put("BONUS_HP_REGEN", Item.AuraTarget.BONUS_HP_REGEN);
        TARGET_MAPPINGS.put("AURA_MANA_REGEN", Item.AuraTarget.AURA_MANA_REGEN);
        TARGET_MAPPINGS.put("AURA_BONUS_DAMAGE", Item.AuraTarget.AURA_BONUS_DAMAGE);
        TARGET_MAPPINGS.put("AURA_ATTACK_SPEED", Item.AuraTarget.AURA_ATTACK_SPEED);
        TARGET_MAPPINGS.put("AURA_BONUS_ARMOR_ASSAULT", Item.AuraTarget.AURA_BONUS_ARMOR_ASSAULT);
        TARGET_MAPPINGS.put("AURA_BONUS_ARMOR_BASILIUS", Item.AuraTarget.AURA_BONUS_ARMOR_BASILIUS);
        TARGET_MAPPINGS.put("AURA_BONUS_ARMOR_GUARDIAN", Item.AuraTarget.AURA_BONUS_ARMOR_GUARDIAN);
        TARGET_MAPPINGS.put("AURA_MOVE_SPEED", Item.AuraTarget.AURA_MOVE_SPEED);
        TARGET_MAPPINGS.put("AURA_MAGIC_RESIST", Item.AuraTarget.AURA_MAGIC_RESIST);
    }

    private final Context mContext;
    private final String mBaseFileName;
    private final String mLocalizedFileName;
    /**
     * Set by parse and read by parseType for every item, so it holds the localized data of the
     * most recent parse call.
     */
    private JSONObject mJsonLocalized;

    public ItemJsonParser(Context context, String baseFileName, String localizedFileName) {
        mContext = context;
        mBaseFileName = baseFileName;
        mLocalizedFileName = localizedFileName;
    }

    /**
     * Callers get either the full list or a RuntimeException wrapping the first failure, never a
     * partial list.
     */
    public List<Item> parse() {
        List<Item> items = new ArrayList<>();

        InputStream is = null;
        try {
            is = mContext.getAssets().open(mBaseFileName);
            JSONObject jsonBase = new JSONObject(IOUtils.toString(is));
            // The base stream is closed here because the variable is reused for the localized
            // file; the finally block then closes whichever stream was opened last.
            IOUtils.closeSilently(is);

            is = mContext.getAssets().open(mLocalizedFileName);
            mJsonLocalized = new JSONObject(IOUtils.toString(is));

            Iterator<String> keys = jsonBase.keys();
            while (keys.hasNext()) {
                String groupName = keys.next();
                // Top-level values that are not objects are skipped, and the type and item levels
                // below skip non-object values the same way.
                JSONObject group = jsonBase.optJSONObject(groupName);
                if (group != null) {
                    items.addAll(parseGroup(group, groupName));
                }
            }

        } catch (Exception e) {
            Timber.e(e, "Cannot parse JSON");
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeSilently(is);
        }

        return items;
    }

    /**
     * Collects the items of every type in this group, in the order the group's keys are iterated.
     */
    private List<Item> parseGroup(JSONObject jsonGroup, String groupName) throws JSONException {
        List<Item> items = new ArrayList<>();
        Iterator<String> keys = jsonGroup.keys();
        while (keys.hasNext()) {
            String typeName = keys.next();
            JSONObject type = jsonGroup.optJSONObject(typeName);
            if (type != null) {
                items.addAll(parseType(type, groupName, typeName));
            }
        }
        return items;
    }

    /**
     * Items are keyed by their order field, so within one type a later item with the same order
     * replaces the earlier one.
     */
    private List<Item> parseType(JSONObject jsonType, String groupName, String typeName) throws JSONException {
        SparseArray<Item> items = new SparseArray<>();
        Iterator<String> keys = jsonType.keys();
        while (keys.hasNext()) {
            String itemName = keys.next();
            JSONObject item = jsonType.optJSONObject(itemName);
            if (item != null) {
                // Every base item needs a localized entry under the same key; a missing one throws
                // JSONException and fails the whole parse. The group and type come from the
                // enclosing keys, not from the item object.
                Item itm = parseItem(item, mJsonLocalized.getJSONObject(itemName), itemName);
                itm.group = convertItemGroup(groupName);
                itm.type = convertItemType(typeName);
                // order is required; an item without it throws instead of being placed.
                int order = item.getInt("order");
                items.put(order, itm);
            }
        }
        return Utils.asList(items);
    }

    /**
     * Only cost is required in the base item; a missing cd, mc or recipe_cost becomes 0, and a
     * missing derivative flag becomes false. The localized text fields stay null when absent
     * because null is passed as the fallback.
     */
    private Item parseItem(JSONObject jsonBaseItem, JSONObject jsonLocalizedItem, String name) throws JSONException {
        Item item = new Item(name);
        item.name = jsonBaseItem.optString("dname");
        item.effects = parseEffects(jsonBaseItem.optJSONObject("effects"));
        item.cost = jsonBaseItem.getInt("cost");
        item.description = jsonLocalizedItem.optString("desc", null);
        item.notes = jsonLocalizedItem.optString("notes", null);
        item.effectsDescription = jsonLocalizedItem.optString("attrib", null);
        item.lore = jsonLocalizedItem.optString("lore", null);
        item.cooldown = jsonBaseItem.optInt("cd");
        item.manaCost = jsonBaseItem.optInt("mc");
        item.components = parseStringsArray(jsonBaseItem.optJSONArray("components"));
        item.part = parsePart(jsonBaseItem.optJSONArray("part"));
        item.recipeCost = jsonBaseItem.optInt("recipe_cost");
        item.derivative = jsonBaseItem.optBoolean("derivative");
        item.derivatives = parseStringsArray(jsonBaseItem.optJSONArray("derivatives"));
        return item;
    }

    /**
     * Only the group keys basics, upgrades and secret are accepted; any other top-level key
     * holding an object throws.
     */
    private Item.Group convertItemGroup(String group) {
        switch (group) {
            case "basics":
                return Item.Group.BASIC;
            case "upgrades":
                return Item.Group.UPGRADE;
            case "secret":
                return Item.Group.SECRET;
        }
        throw new IllegalArgumentException("Unknown item group: " + group);
    }

    /**
     * The explicit check turns an unknown key into an exception naming it, instead of a null type
     * on the item.
     */
    private Item.Type convertItemType(String type) {
        if (!TYPE_MAPPINGS.containsKey(type)) {
            throw new IllegalArgumentException("Unknown item type: " + type);
        }
        return TYPE_MAPPINGS.get(type);
    }

    /**
     * Unknown target keys are skipped silently, so an item whose effects all use unmapped keys
     * gets an empty list, and a null effects object also yields an empty list.
     */
    private List<Item.Effect> parseEffects(JSONObject jsonEffects) throws JSONException {
        List<Item.Effect> effects = new ArrayList<>();
        if (jsonEffects != null) {
            Iterator<String> keys = jsonEffects.keys();
            while (keys.hasNext()) {
                String targetName = keys.next();
                if (convertItemTarget(targetName) != null) {
                    Item.Target target = convertItemTarget(targetName);
                    int factor = parseEffectFactor(jsonEffects, targetName);
                    Item.Effect effect = new Item.Effect(target, factor);
                    effects.add(effect);
                }
            }
        }
        return effects;
    }

    // Non-integer values are read as strings with their last character (e.g. a unit suffix) stripped.
    private int parseEffectFactor(JSONObject jsonEffects, String targetName) throws JSONException {
        // Integer.MAX_VALUE marks a value optInt could not read as a number. Example: 25 is
        // returned directly, while "15%" fails as an int, so the string is read and trimmed to
        // "15", giving 15.
        int factor = jsonEffects.optInt(targetName, Integer.MAX_VALUE);
        if (factor == Integer.MAX_VALUE) {
            String factorStr = jsonEffects.getString(targetName);
            // A string that is still not an integer after trimming throws NumberFormatException,
            // which parse wraps like any other error.
            factor = Integer.parseInt(factorStr.substring(0, factorStr.length() - 1));
        }
        return factor;
    }

    /**
     * An entry that getString rejects throws and aborts the parse; a null array gives an empty
     * list.
     */
    private List<String> parseStringsArray(JSONArray jsonArray) throws JSONException {
        List<String> components = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                components.add(jsonArray.getString(i));
            }
        }
        return components;
    }

    // Like parseStringsArray, but skips entries that cannot be read as strings.
    private List<String> parsePart(JSONArray jsonArray) {
        List<String> components = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    components.add(jsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return components;
    }

    /**
     * Returns null for unmapped keys, which parseEffects uses as its signal to skip the effect.
     */
    private Item.Target convertItemTarget(String target) {
        return TARGET_MAPPINGS.get(target);
    }

}
