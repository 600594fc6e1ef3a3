// Stand-in for Firebase Storage (not served): files are stored in this app's files dir.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage sInstance;

    public static synchronized FirebaseStorage getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseStorage();
        }
        return sInstance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
