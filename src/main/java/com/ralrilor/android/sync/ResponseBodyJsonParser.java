/*
 * Turns auth and sync server responses into model objects. Session and user responses are read
 * with JSONObject and tolerate missing blocks by falling back to defaults. Hero build lists are
 * streamed with JsonReader: parseHeroBuilds walks the envelope and hands each array element to
 * parseHeroBuild, which fills fixed-size item and skill arrays through the private helpers. Every
 * streaming loop consumes null values and unknown keys with skipValue, so the reader always stands
 * on the next name or the end of the object.
 */
package com.ralrilor.android.sync;

import android.support.v4.util.Pair;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ralrilor.android.auth.User;
import com.ralrilor.android.auth.UserSession;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.ItemBuild;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBodyJsonParser {

    /**
     * If "data" or "session" is missing, userId and lifetime stay 0 and both tokens stay null. If
     * the session object exists but lacks a field, optString gives an empty string and optLong
     * gives 0.
     */
    public UserSession parseUserSession(String json) throws JSONException {
        JSONObject data = new JSONObject(json).optJSONObject("data");
        JSONObject session = null;
        long userId = 0;
        String token = null;
        String refreshToken = null;
        long tokenLifeTimeInMillis = 0;
        if (data != null) {
            session = data.optJSONObject("session");
        }
        if (session != null) {
            userId = session.optLong("id");
            token = session.optString("token");
            refreshToken = session.optString("refreshToken");
            tokenLifeTimeInMillis = session.optLong("expiresIn");
        }
        return new UserSession(userId, token, refreshToken, tokenLifeTimeInMillis);
    }

    /**
     * A missing "data" or "user" block gives a User with null name and photo. Missing fields
     * inside "user" become empty strings through optString.
     */
    public User parseUser(String json) throws JSONException {
        JSONObject data = new JSONObject(json).optJSONObject("data");
        JSONObject user = null;
        String name = null;
        String photoUrl = null;
        if (data != null) {
            user = data.optJSONObject("user");
        }
        if (user != null){
            name = user.optString("name");
            photoUrl = user.optString("photo");
        }
        return new User(name, photoUrl);
    }

    /**
     * Reads the whole body as a string, which consumes it. A missing or non-array "data" gives an
     * empty list, and JSON null elements become null entries so every id keeps its index.
     */
    List<String> parseHeroBuildsServerIds(ResponseBody body) throws IOException, JSONException {
        JSONObject json = new JSONObject(body.string());
        List<String> result = null;

        JSONArray heroBuildsArray = json.optJSONArray("data");
        if (heroBuildsArray != null) {
            result = new ArrayList<>(heroBuildsArray.length());
            for (int i = 0; i < heroBuildsArray.length(); ++i) {
                result.add(heroBuildsArray.isNull(i) ? null :
                        heroBuildsArray.getString(i));
            }
        }

        return result == null ? Collections.<String>emptyList() : result;
    }

    /**
     * Returns the parsed builds paired with the optional "text" message. The list can be shorter
     * than the "data" array, because builds without a hero alias come back null and are dropped.
     */
    Pair<List<HeroBuild>, String> parseHeroBuilds(ResponseBody responseBody) throws IOException {
        List<HeroBuild> heroBuilds = new ArrayList<>();
        String message = null;

        JsonReader reader = new JsonReader(responseBody.charStream());
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value must still be consumed before the next nextName call, otherwise the
            // reader would be left on a value instead of a name.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "data":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        HeroBuild heroBuild = parseHeroBuild(reader);
                        if (heroBuild != null) {
                            heroBuilds.add(heroBuild);
                        }
                    }
                    reader.endArray();
                    break;
                case "text":
                    message = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return Pair.create(heroBuilds, message);
    }

    /**
     * Fields absent from the object keep their defaults: MIN_HERO_LEVEL,
     * DEFAULT_ACTIVE_ITEM_BUILD, time 0, both flags false. The item and skill arrays stay null
     * when absent.
     */
    public HeroBuild parseHeroBuild(JsonReader reader) throws IOException {
        reader.beginObject();
        String serverId = null;
        String authorId = null;
        String buildName = null;
        String heroAlias = null;
        int heroLevel = HeroBuild.MIN_HERO_LEVEL;
        int activeItemBuild = HeroBuild.DEFAULT_ACTIVE_ITEM_BUILD;
        ItemBuild[] itemBuilds = null;
        int[] skillBuild = null;
        long lastModified = 0L;
        boolean isDeleted = false;
        boolean isCollected = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "id":
                    serverId = reader.nextString();
                    break;
                case "authorId":
                    authorId = reader.nextString();
                    break;
                case "buildTitle":
                    buildName = reader.nextString();
                    break;
                case "hero":
                    heroAlias = reader.nextString();
                    break;
                case "heroLevel":
                    heroLevel = reader.nextInt();
                    break;
                case "activeItemBuild":
                    activeItemBuild = reader.nextInt();
                    break;
                case "itemBuilds":
                    itemBuilds = parseItemBuilds(reader);
                    break;
                case "skillBuild":
                    skillBuild = parseSkillBuild(reader);
                    break;
                case "lastModifiedAt":
                    lastModified = reader.nextLong();
                    break;
                case "deleted":
                    isDeleted = reader.nextBoolean();
                    break;
                case "collected":
                    isCollected = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // The whole object has already been consumed here, so returning null leaves the reader on
        // the next array element and the caller can simply skip the build.
        if (heroAlias == null) {
            return null;
        }

        HeroBuild heroBuild = new HeroBuild();
        heroBuild.setServerId(serverId);
        heroBuild.setAuthorId(authorId);
        heroBuild.setHeroAlias(heroAlias);
        heroBuild.setName(buildName);
        heroBuild.setHeroLevel(heroLevel);
        heroBuild.setActiveItemBuild(activeItemBuild);
        heroBuild.setItemBuilds(itemBuilds);
        heroBuild.setSkillBuild(skillBuild);
        heroBuild.setLastModified(lastModified);
        heroBuild.setDeleted(isDeleted);
        heroBuild.setFavorite(isCollected);

        return heroBuild;
    }

    /**
     * The "basic" and "custom" arrays fill one array and share buildIndex, in the order their keys
     * appear. For example, 3 basic and 2 custom builds fill slots 0 to 4. Slots with no parsed
     * build remain null.
     */
    private ItemBuild[] parseItemBuilds(JsonReader reader) throws IOException {
        ItemBuild[] itemBuilds = new ItemBuild[HeroBuild.MAX_ITEM_BUILDS];
        reader.beginObject();
        int buildIndex = 0;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if (!name.equals("basic") && !name.equals("custom")) {
                reader.skipValue();
                continue;
            }
            reader.beginArray();
            while (reader.hasNext() && buildIndex < itemBuilds.length) {
                itemBuilds[buildIndex] = parseItemBuild(reader, buildIndex);
                buildIndex++;
            }
            reader.endArray();
        }
        reader.endObject();
        return itemBuilds;
    }

    private ItemBuild parseItemBuild(JsonReader reader, int index) throws IOException {
        String buildTitle = null;
        // Every slot starts as the "empty" placeholder that the request converter strips. A
        // response with fewer than MAX_ITEMS items therefore leaves the remaining slots marked
        // unused.
        String[] itemAliases = new String[HeroBuild.MAX_ITEMS];
        for (int i = 0; i < itemAliases.length; ++i) {
            itemAliases[i] = "empty";
        }

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "title":
                    buildTitle = reader.nextString();
                    break;
                case "items":
                    itemAliases = parseItemAliases(reader, itemAliases);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // The level depends only on the slot index: slot 0 gets MIN_HERO_LEVEL, 1 gets 7, 2 gets
        // 16, and any later slot gets MAX_HERO_LEVEL. For example, the fourth build (index 3) gets
        // MAX_HERO_LEVEL.
        int level;
        switch (index) {
            case 0:
                level = HeroBuild.MIN_HERO_LEVEL;
                break;
            case 1:
                level = 7;
                break;
            case 2:
                level = 16;
                break;
            default:
                level = HeroBuild.MAX_HERO_LEVEL;
        }

        ItemBuild build = new ItemBuild(buildTitle, level);
        // Copies all MAX_ITEMS aliases into build.itemAliases, which must be at least that long.
        // parseItemAliases returns the same array it was given, so the length is always MAX_ITEMS.
        System.arraycopy(itemAliases, 0, build.itemAliases, 0, itemAliases.length);
        return build;
    }

    /**
     * Holds one value per hero level. Values past MAX_HERO_LEVEL are not read, and levels the
     * response omits stay 0.
     */
    private int[] parseSkillBuild(JsonReader reader) throws IOException {
        int[] skillBuild = new int[HeroBuild.MAX_HERO_LEVEL];
        reader.beginArray();
        int skillIndex = 0;
        while (reader.hasNext() && skillIndex < skillBuild.length) {
            skillBuild[skillIndex] = reader.nextInt();
            skillIndex++;
        }
        reader.endArray();
        return skillBuild;
    }

    /**
     * Overwrites placeholder slots from index 0 in place and stops once the array is full. Slots
     * after the last parsed item keep "empty".
     */
    private String[] parseItemAliases(JsonReader reader, String[] itemAliases) throws IOException {
        reader.beginArray();
        int itemIndex = 0;
        while (reader.hasNext() && itemIndex < itemAliases.length) {
            itemAliases[itemIndex] = reader.nextString();
            itemIndex++;
        }
        reader.endArray();
        return itemAliases;
    }
}
