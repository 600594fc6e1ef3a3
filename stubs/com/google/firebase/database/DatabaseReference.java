// Stand-in for the Firebase Realtime Database (not served): a location in the in-memory database.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, Integer.MAX_VALUE);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(mDatabase, mPath.isEmpty() ? pathString : mPath + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(mDatabase.nextPushKey());
    }

    public void setValue(Object value) {
        int slash = mPath.lastIndexOf('/');
        mDatabase.set(slash < 0 ? "" : mPath.substring(0, slash), mPath.substring(slash + 1), value);
    }
}
