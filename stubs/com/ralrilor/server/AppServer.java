// Stand-in for the app's own server (not served): login, token refresh and hero build sync over
// HTTP on 127.0.0.1, with users, sessions and builds kept in memory. Google and Facebook tokens
// are not verified: a token shaped as a JWT must name the user in "sub" and gives "name" and
// "picture"; any other non-empty token gives a user named by its id, with no photo.
package com.ralrilor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AppServer implements HttpHandler {
    private static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000L;
    private static final int PAGE_SIZE = 20;

    private static class Session {
        long userId;
        String token;
        String refreshToken;
        long expiresAt;
    }

    private final HttpServer mServer;
    // "provider:social id" -> user id; user id -> {name, photo}.
    private final Map<String, Long> mUserIds = new HashMap<>();
    private final Map<Long, JsonObject> mUsers = new HashMap<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, Session> mRefreshSessions = new HashMap<>();
    // Build id -> build as sent, with its authorId, deleted flag and change time set here.
    private final Map<String, JsonObject> mBuilds = new LinkedHashMap<>();
    private final Map<String, Set<Long>> mFavorites = new HashMap<>();
    private long mLastChange;

    /** Starts serving on 127.0.0.1; port 0 takes a free one. */
    public AppServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server stand-in at " + server.url());
    }

    /** The base URL the app's clients take. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        int status = 200;
        JsonObject answer = null;
        if (path.equals("auth/login") && method.equals("POST")) {
            answer = login(parseForm(body));
        } else if (path.equals("auth/refresh") && method.equals("POST")) {
            answer = refresh(parseForm(body));
        } else if (path.startsWith("herobuilds")) {
            Session session = mSessions.get(query.get("token"));
            if (session == null || session.expiresAt < System.currentTimeMillis()
                    || !String.valueOf(session.userId).equals(query.get("userId"))) {
                status = 401;
            } else if (path.equals("herobuilds")) {
                if (method.equals("GET")) {
                    answer = changes(session.userId, query.get("cursor"), query.get("timestamp"));
                } else if (method.equals("POST")) {
                    answer = create(session.userId, new JsonParser().parse(body).getAsJsonArray());
                } else if (method.equals("DELETE")) {
                    answer = delete(session.userId, new JsonParser().parse(body).getAsJsonArray());
                }
            } else if (path.matches("herobuilds/[^/]+/favorite") && mBuilds.containsKey(path.split("/")[1])) {
                String id = path.split("/")[1];
                if (method.equals("POST")) {
                    answer = favorite(id, Long.parseLong(query.get("favoriteUserId")), true);
                } else if (method.equals("DELETE")) {
                    answer = favorite(id, session.userId, false);
                }
            }
        }
        if (answer == null && status == 200) {
            status = path.startsWith("auth/") ? 401 : 404;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Null (401) for a missing token or provider, or a JWT whose "sub" is not the user id. */
    private JsonObject login(Map<String, String> form) {
        String socialId = form.get("userId");
        String provider = form.get("socialProvider");
        String idToken = form.get("idToken");
        if (isEmpty(socialId) || isEmpty(idToken) || !("google".equals(provider) || "facebook".equals(provider))) {
            return null;
        }
        JsonObject claims = claims(idToken);
        if (claims != null && !socialId.equals(string(claims, "sub", null))) {
            return null;
        }
        Long userId = mUserIds.get(provider + ":" + socialId);
        if (userId == null) {
            userId = mUserIds.size() + 1L;
            mUserIds.put(provider + ":" + socialId, userId);
        }
        JsonObject user = new JsonObject();
        user.addProperty("name", claims == null ? socialId : string(claims, "name", socialId));
        user.addProperty("photo", claims == null ? "" : string(claims, "picture", ""));
        mUsers.put(userId, user);

        Session session = new Session();
        session.userId = userId;
        session.refreshToken = UUID.randomUUID().toString();
        mRefreshSessions.put(session.refreshToken, session);
        return renew(session);
    }

    private JsonObject refresh(Map<String, String> form) {
        Session session = mRefreshSessions.get(form.get("refreshToken"));
        if (session == null || !String.valueOf(session.userId).equals(form.get("userId"))) {
            return null;
        }
        mSessions.remove(session.token);
        return renew(session);
    }

    /** Gives the session a new token and answers with it and the user. */
    private JsonObject renew(Session session) {
        session.token = UUID.randomUUID().toString();
        session.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
        mSessions.put(session.token, session);
        JsonObject json = new JsonObject();
        json.addProperty("id", session.userId);
        json.addProperty("token", session.token);
        json.addProperty("refreshToken", session.refreshToken);
        json.addProperty("expiresIn", TOKEN_LIFETIME_MILLIS);
        JsonObject data = new JsonObject();
        data.add("session", json);
        data.add("user", mUsers.get(session.userId));
        return answer(data);
    }

    /** Stores each build, new (empty or unknown id) or the user's own; another user's gets a null id. */
    private JsonObject create(long userId, JsonArray builds) {
        JsonArray ids = new JsonArray();
        for (JsonElement element : builds) {
            JsonObject build = element.getAsJsonObject();
            String id = string(build, "id", "");
            JsonObject old = mBuilds.get(id);
            if (old != null && !isAuthor(old, userId)) {
                ids.add(JsonNull.INSTANCE);
                continue;
            }
            if (old == null) {
                id = String.valueOf(mBuilds.size() + 1);
            }
            build.addProperty("id", id);
            build.addProperty("authorId", String.valueOf(userId));
            build.addProperty("deleted", false);
            build.remove("collected");
            build.addProperty("lastModifiedAt", nextChange());
            mBuilds.put(id, build);
            ids.add(id);
        }
        return answer(ids);
    }

    /** Marks the user's builds deleted; an unknown id is already gone; another user's gets null. */
    private JsonObject delete(long userId, JsonArray serverIds) {
        JsonArray ids = new JsonArray();
        for (JsonElement id : serverIds) {
            JsonObject build = id.isJsonNull() ? null : mBuilds.get(id.getAsString());
            if (id.isJsonNull() || (build != null && !isAuthor(build, userId))) {
                ids.add(JsonNull.INSTANCE);
                continue;
            }
            if (build != null && !build.get("deleted").getAsBoolean()) {
                build.addProperty("deleted", true);
                build.addProperty("lastModifiedAt", nextChange());
            }
            ids.add(id);
        }
        return answer(ids);
    }

    private JsonObject favorite(String id, long userId, boolean add) {
        if (!mFavorites.containsKey(id)) {
            mFavorites.put(id, new HashSet<Long>());
        }
        if (add ? mFavorites.get(id).add(userId) : mFavorites.get(id).remove(userId)) {
            mBuilds.get(id).addProperty("lastModifiedAt", nextChange());
        }
        JsonArray ids = new JsonArray();
        ids.add(id);
        return answer(ids);
    }

    /**
     * The user's builds changed at or after the timestamp (or after the cursor), oldest first, a
     * page at a time; "text" holds the cursor of the next page.
     */
    private JsonObject changes(long userId, String cursor, String timestamp) {
        long from = cursor != null ? Long.parseLong(cursor) + 1 : timestamp != null ? Long.parseLong(timestamp) : 0;
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject build : mBuilds.values()) {
            if (isAuthor(build, userId) && build.get("lastModifiedAt").getAsLong() >= from) {
                changed.add(build);
            }
        }
        Collections.sort(changed, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("lastModifiedAt").getAsLong(), b.get("lastModifiedAt").getAsLong());
            }
        });
        JsonArray page = new JsonArray();
        for (JsonObject build : changed.subList(0, Math.min(PAGE_SIZE, changed.size()))) {
            JsonObject copy = build.deepCopy();
            Set<Long> users = mFavorites.get(string(build, "id", ""));
            copy.addProperty("collected", users != null && users.contains(userId));
            page.add(copy);
        }
        JsonObject answer = answer(page);
        if (changed.size() > PAGE_SIZE) {
            answer.addProperty("text", changed.get(PAGE_SIZE - 1).get("lastModifiedAt").getAsString());
        }
        return answer;
    }

    /** Change times only grow, so a cursor or timestamp never skips a change. */
    private long nextChange() {
        mLastChange = Math.max(System.currentTimeMillis(), mLastChange + 1);
        return mLastChange;
    }

    private static boolean isAuthor(JsonObject build, long userId) {
        return String.valueOf(userId).equals(string(build, "authorId", null));
    }

    private static JsonObject answer(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The payload of a token shaped as a JWT (three dot-separated parts), or null. */
    private static JsonObject claims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return new JsonParser().parse(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject json, String name, String fallback) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] parts = pair.split("=", 2);
                String name = URLDecoder.decode(parts[0], "UTF-8");
                if (!values.containsKey(name)) {
                    values.put(name, parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                }
            }
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, count);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
