package com.ralrilor.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

import timber.log.Timber;

/**
 * Class to store, read and get user session data
 * User session includes user id, auth token and refresh token.
 * Because it's cached in memory, it's better to obtain and store
 * user session via that class only.
 */
public class UserSessionStorage {

    private final SharedPreferences mSharedPrefs;
    private UserSession mUserSession;

    public UserSessionStorage(Context context) {
        mSharedPrefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public void saveUserSession(UserSession userSession) {
        // The cache is updated first because apply() writes to disk asynchronously. Reads go
        // through the cache and see the new session immediately.
        mUserSession = userSession;
        mSharedPrefs.edit()
                .putLong("user_id", userSession.getUserId())
                .putString("token", userSession.getToken())
                .putString("refresh_token", userSession.getRefreshToken())
                .putLong("expires_on", userSession.getExpiresIn())
                .apply();

        Timber.d("A user session has been saved.");
    }

    public UserSession getUserSession() {
        if (mUserSession == null) {
            // Read from disk only once and then kept in memory. With nothing stored, the fields
            // default to 0 and null, and callers check isValid before use.
            mUserSession = new UserSession(
                    mSharedPrefs.getLong("user_id", 0),
                    mSharedPrefs.getString("token", null),
                    mSharedPrefs.getString("refresh_token", null),
                    mSharedPrefs.getLong("expires_on", 0));
        }

        return mUserSession;
    }
}
