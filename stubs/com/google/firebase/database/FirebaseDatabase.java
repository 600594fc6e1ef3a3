// Stand-in for the Firebase Realtime Database (not served): a database kept in this process's
// memory; values are stored as Gson trees and child listeners are called at once, in key order.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase sInstance;

    static final Gson GSON = new Gson();

    // Parent path -> child key -> value.
    private final Map<String, TreeMap<String, JsonElement>> mChildren = new HashMap<>();
    private final Map<String, List<Query.Registration>> mListeners = new HashMap<>();
    private long mPushCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /**
     * Keys come from a per-process counter starting at one, unlike Firebase's push ids, which are
     * built from a timestamp and random characters.
     */
    synchronized String nextPushKey() {
        return String.format(Locale.US, "-%012d", ++mPushCount);
    }

    private TreeMap<String, JsonElement> children(String parent) {
        TreeMap<String, JsonElement> children = mChildren.get(parent);
        if (children == null) {
            children = new TreeMap<>();
            mChildren.put(parent, children);
        }
        return children;
    }

    private List<Query.Registration> listeners(String path) {
        List<Query.Registration> listeners = mListeners.get(path);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mListeners.put(path, listeners);
        }
        return listeners;
    }

    /**
     * A null value is stored as a JSON null and stays a child, so onChildRemoved is never called;
     * Firebase removes the child instead. Listeners run on the calling thread, not the main
     * thread.
     */
    void set(String parent, String key, Object value) {
        JsonElement json = GSON.toJsonTree(value);
        boolean isNew;
        String previousKey;
        List<Query.Registration> listeners;
        synchronized (this) {
            TreeMap<String, JsonElement> children = children(parent);
            isNew = children.put(key, json) == null;
            previousKey = children.lowerKey(key);
            listeners = new ArrayList<>(listeners(parent));
        }
        DataSnapshot snapshot = new DataSnapshot(json);
        for (Query.Registration registration : listeners) {
            if (isNew) {
                registration.listener.onChildAdded(snapshot, previousKey);
            } else {
                registration.listener.onChildChanged(snapshot, previousKey);
            }
        }
    }

    void addListener(Query.Registration registration) {
        List<Map.Entry<String, JsonElement>> existing;
        synchronized (this) {
            listeners(registration.path).add(registration);
            existing = new ArrayList<>(children(registration.path).entrySet());
        }
        int from = Math.max(0, existing.size() - registration.limit);
        String previousKey = null;
        for (Map.Entry<String, JsonElement> child : existing.subList(from, existing.size())) {
            registration.listener.onChildAdded(new DataSnapshot(child.getValue()), previousKey);
            previousKey = child.getKey();
        }
    }

    synchronized void removeListener(String path, ChildEventListener listener) {
        List<Query.Registration> listeners = listeners(path);
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).listener == listener) {
                listeners.remove(i);
            }
        }
    }
}
