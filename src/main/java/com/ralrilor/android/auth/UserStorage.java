package com.ralrilor.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrilor.android.core.UserKnowledgeEngine;

import timber.log.Timber;

/**
 * Class to store, read and get user data.
 * User data includes displayed name and photo.
 * Because it's cached in memory, it's better to
 * obtain and store user via that class only.
 */
public class UserStorage {

    private final SharedPreferences mSharedPrefs;
    private final UserKnowledgeEngine mUserKnowledgeEngine;
    private User mUser;

    public UserStorage(Context context, UserKnowledgeEngine userKnowledgeEngine) {
        mSharedPrefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        mUserKnowledgeEngine = userKnowledgeEngine;
    }

    public void saveUser(User user) {
        // The cache is replaced before the asynchronous apply(), so getUser returns the new user
        // at once.
        mUser = user;
        mSharedPrefs.edit()
                .putString("user_name", user.getName())
                .putString("user_photo", user.getPhoto())
                .apply();

        Timber.d("A user has been saved.");
    }

    public User getUser() {
        if (mUser == null) {
            // Name and photo are null if nothing was ever saved.
            mUser = new User(
                    mSharedPrefs.getString("user_name", null),
                    mSharedPrefs.getString("user_photo", null));
        }

        // Knowledge is recalculated on every call, even when the user is cached, so it follows the
        // engine's current state.
        mUser.setUserKnowledge(mUserKnowledgeEngine.calculate());
        return mUser;
    }
}
