/*
 * Builds a TalentTree per hero from a base JSON asset holding bonus numbers and a localized asset
 * holding talent text, both keyed by hero name. parseTalents loads both files, and parseTalentTree
 * creates one Talent for every pairing of level and branch, reading its description from the
 * localized tree and its optional bonus through parseTalentBonus. Any error is logged and rethrown
 * as a RuntimeException, so no partial map is returned.
 */
package com.ralrilor.android.parsers;

import android.content.Context;

import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.Talent;
import com.ralrilor.android.model.TalentTree;
import com.ralrilor.android.utils.IOUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TalentsJsonParser extends AbilityJsonParser {

    public TalentsJsonParser(Context context, String baseFileName, String localizedFileName) {
        super(context, baseFileName, localizedFileName);
    }

    Map<String, TalentTree> parseTalents() {
        Map<String, TalentTree> talentTrees = new HashMap<>();

        InputStream is = null;
        try {
            is = mContext.getAssets().open(mBaseFileName);
            JSONObject jsonBase = new JSONObject(IOUtils.toString(is));
            IOUtils.closeSilently(is);

            is = mContext.getAssets().open(mLocalizedFileName);
            JSONObject jsonLocalized = new JSONObject(IOUtils.toString(is));

            Iterator<String> keys = jsonBase.keys();
            while (keys.hasNext()) {
                String hero = keys.next();
                // Each hero in the base file must also appear in the localized file, or
                // getJSONObject throws and the whole result is discarded.
                talentTrees.put(hero, parseTalentTree(jsonBase.getJSONObject(hero), jsonLocalized.getJSONObject(hero)));
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot parse JSON");
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeSilently(is);
        }

        return talentTrees;
    }

    private TalentTree parseTalentTree(JSONObject jsonBaseTree, JSONObject jsonLocalizedTree) throws JSONException {
        List<Talent> talents = new ArrayList<>();
        // Talents are added level by level, with every branch inside each level, following the
        // enum declaration order.
        for (Talent.TalentLevel level : Talent.TalentLevel.values()) {
            for (Talent.Branch branch : Talent.Branch.values()) {
                // Enum names are lowercased with Locale.US so the keys match the JSON whatever the
                // device locale; a Turkish default locale, for example, would change the letter I.
                String levelName = level.name().toLowerCase(Locale.US);
                String branchName = branch.name().toLowerCase(Locale.US);
                // The localized tree must hold text for every level and branch; only the bonus
                // side may be absent.
                String description = jsonLocalizedTree.getJSONObject(levelName).getString(branchName);
                Talent.TalentBonus bonus = parseTalentBonus(jsonBaseTree, levelName, branchName);
                talents.add(new Talent(branch, level, description, bonus));
            }
        }
        return new TalentTree(talents);
    }

    /**
     * Returns null when the base tree has no entry for this level or branch, leaving the talent
     * without a bonus.
     */
    private Talent.TalentBonus parseTalentBonus(JSONObject jsonBaseTree, String levelName, String branchName) throws JSONException {
        if (jsonBaseTree.has(levelName)) {
            JSONObject jsonLevel = jsonBaseTree.getJSONObject(levelName);
            if (jsonLevel.has(branchName)) {
                JSONObject jsonBonus = jsonLevel.getJSONObject(branchName);
                // Only the first key of the bonus object is read, and its value must be an
                // integer; any further keys are ignored.
                String targetName = jsonBonus.keys().next();
                Ability.Bonus.Target target = convertBonusTarget(targetName);
                int factor = jsonBonus.getInt(targetName);
                return new Talent.TalentBonus(target, factor);
            }
        }
        return null;
    }

}
