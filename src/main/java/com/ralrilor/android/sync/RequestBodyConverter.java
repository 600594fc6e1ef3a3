/*
 * Turns hero builds into JSON request bodies for the sync server. Create requests carry a full
 * object per build, built by convertHeroBuild and its private helpers, while delete requests carry
 * only an array of server ids. The author id is read from the session in the injected
 * UserSessionStorage, so a session must be stored before builds are converted for creation.
 */
package com.ralrilor.android.sync;

import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.ItemBuild;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBodyConverter {

    private final UserSessionStorage mUserSessionStorage;

    public RequestBodyConverter(UserSessionStorage userSessionStorage) {
        mUserSessionStorage = userSessionStorage;
    }

    public RequestBody convertHeroBuildsForCreateRequest(List<HeroBuild> heroBuilds) throws JSONException {
        JSONArray heroBuildsJson = new JSONArray();
        for (HeroBuild heroBuild : heroBuilds) {
            heroBuildsJson.put(convertHeroBuild(heroBuild));
        }
        return RequestBody.create(MediaType.parse("application/json"), heroBuildsJson.toString());
    }

    public RequestBody convertHeroBuildsForDeleteRequest(List<HeroBuild> heroBuilds) {
        JSONArray jsonArray = new JSONArray();
        for (HeroBuild heroBuild : heroBuilds) {
            jsonArray.put(heroBuild.getServerId());
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonArray.toString());
    }

    public JSONObject convertHeroBuild(HeroBuild heroBuild) throws JSONException {
        JSONObject json = new JSONObject();
        // A build not yet on the server has no server id, so an empty string is sent;
        // JSONObject.put with a null value would remove the key instead.
        json.put("id", heroBuild.getServerId() == null ? "" : heroBuild.getServerId());
        json.put("authorId", mUserSessionStorage.getUserSession().getUserId());
        json.put("buildTitle", heroBuild.getName());
        json.put("hero", heroBuild.getHeroAlias());
        json.put("heroLevel", heroBuild.getHeroLevel());
        json.put("activeItemBuild", heroBuild.getActiveItemBuild());
        json.put("itemBuilds", convertItemBuilds(heroBuild.getItemBuilds()));
        json.put("skillBuild", convertSkillBuild(heroBuild.getSkillBuild()));
        json.put("lastModifiedAt", heroBuild.getLastModified());
        json.put("collected", heroBuild.isFavorite());
        return json;
    }

    /**
     * The first MAX_CORE_ITEM_BUILDS slots go under "basic" and the rest, up to MAX_ITEM_BUILDS,
     * under "custom". The array must hold at least MAX_ITEM_BUILDS entries with no nulls,
     * otherwise indexing or field access throws.
     */
    private JSONObject convertItemBuilds(ItemBuild[] itemBuilds) throws JSONException {
        JSONObject itemBuildsJson = new JSONObject();

        JSONArray basicBuildsJson = new JSONArray();
        for (int i = 0; i < HeroBuild.MAX_CORE_ITEM_BUILDS; ++i) {
            basicBuildsJson.put(convertItemBuild(itemBuilds[i]));
        }

        JSONArray customBuildsJson = new JSONArray();
        for (int i = HeroBuild.MAX_CORE_ITEM_BUILDS; i < HeroBuild.MAX_ITEM_BUILDS; ++i) {
            customBuildsJson.put(convertItemBuild(itemBuilds[i]));
        }

        itemBuildsJson.put("basic", basicBuildsJson);
        itemBuildsJson.put("custom", customBuildsJson);

        return itemBuildsJson;
    }

    private JSONObject convertItemBuild(ItemBuild itemBuild) throws JSONException {
        JSONObject itemBuildJson = new JSONObject();
        itemBuildJson.put("title", itemBuild.name);
        itemBuildJson.put("items", convertItems(itemBuild.itemAliases));
        return itemBuildJson;
    }

    private JSONArray convertItems(String[] items) {
        JSONArray itemsJson = new JSONArray();
        for (String itemAlias : items) {
            // "empty" marks an unused item slot, and such slots are left out. For example,
            // ["a","empty","b"] is sent as ["a","b"]. The response parser fills missing slots back
            // with "empty".
            if (!"empty".equals(itemAlias)) {
                itemsJson.put(itemAlias);
            }
        }
        return itemsJson;
    }

    /**
     * Copies skill values in their order, one per array entry. A null array throws.
     */
    private JSONArray convertSkillBuild(int[] skillBuild) throws JSONException {
        JSONArray skillBuildJson = new JSONArray();
        for (int i = 0; i < skillBuild.length; ++i) {
            skillBuildJson.put(skillBuild[i]);
        }
        return skillBuildJson;
    }
}
