// Stand-in for the Firebase Realtime Database (not served): a view of a location's children,
// optionally limited to the last N, that ChildEventListeners attach to.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase mDatabase;
    final String mPath;
    private final int mLimit;

    Query(FirebaseDatabase database, String path, int limit) {
        mDatabase = database;
        mPath = path;
        mLimit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(mDatabase, mPath, limit);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        mDatabase.addListener(new Registration(mPath, mLimit, listener));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        mDatabase.removeListener(mPath, listener);
    }

    static class Registration {
        final String path;
        final int limit;
        final ChildEventListener listener;

        Registration(String path, int limit, ChildEventListener listener) {
            this.path = path;
            this.limit = limit;
            this.listener = listener;
        }
    }
}
