/*
 * Signs a user in to the app's auth server with a Google or Facebook token and keeps the resulting
 * session and user. Each login method stores the analytics and context in fields and then starts
 * SendTokenToServer. That task runs the blocking login call off the main thread, parses a session
 * and a user from the same response body and saves both. It then broadcasts a local success or
 * error intent on the main thread. refreshToken instead runs on the caller's thread and swaps the
 * stored refresh token for a new session.
 */
package com.ralrilor.android.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.auth.User;
import com.ralrilor.android.auth.UserSession;
import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.auth.UserStorage;
import com.ralrilor.android.sync.BuilDota2AuthService;
import com.ralrilor.android.sync.ResponseBodyJsonParser;
import com.ralrilor.android.sync.SocialProvider;
import com.ralrilor.android.utils.analytics.Analytics;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AuthController {

    private final BuilDota2AuthService mAuthApiService;
    private final ResponseBodyJsonParser mResponseBodyParser;
    private final UserSessionStorage mUserSessionStorage;
    private final UserStorage mUserStorage;
    private final LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Null until a login method sets them and replaced on every login call; until then
     * trackAuthControllerAction does nothing.
     */
    private Analytics mAnalytics;
    private Context mContext;

    public AuthController(BuilDota2AuthService authApiService,
                          ResponseBodyJsonParser responseBodyParser,
                          UserSessionStorage userSessionStorage,
                          UserStorage userStorage,
                          LocalBroadcastManager localBroadcastManager) {
        mAuthApiService = authApiService;
        mResponseBodyParser = responseBodyParser;
        mUserSessionStorage = userSessionStorage;
        mUserStorage = userStorage;
        mLocalBroadcastManager = localBroadcastManager;
    }

    public void loginWithGoogle(GoogleSignInAccount googleSignInAccount, Analytics analytics, Context context) {
        mAnalytics = analytics;
        mContext = context;
        // Do in an Async Task as network operations are not allowed on the main thread
        new SendTokenToServer().execute(googleSignInAccount.getId(),
                SocialProvider.GOOGLE.getValue(),
                googleSignInAccount.getIdToken());
    }

    public void loginWithFacebook(AccessToken facebookAccessToken, Analytics analytics, Context context) {
        mAnalytics = analytics;
        mContext = context;
        String userId = facebookAccessToken.getUserId();
        // For Facebook the access token itself is sent in the idToken slot of the login call.
        String idToken = facebookAccessToken.getToken();

        new SendTokenToServer().execute(userId,
                SocialProvider.FACEBOOK.getValue(),
                idToken);
    }

    /**
     * Blocks on the network through Call.execute(), so it must run off the main thread. It returns
     * true only when the server answers successfully and the returned session is valid. Any other
     * outcome, including JSON or IO exceptions, falls through to the common failure path and
     * returns false, leaving the stored session and user untouched.
     */
    public boolean refreshToken() {
        try {
            UserSession sessionBeforeRefresh = mUserSessionStorage.getUserSession();
            // With no valid current session there is no user id or refresh token to send, so no
            // request is made at all.
            if (sessionBeforeRefresh.isValid()) {
                String userId = String.valueOf(sessionBeforeRefresh.getUserId());
                String refreshTokenBeforeRefresh = sessionBeforeRefresh.getRefreshToken();
                Call<ResponseBody> refreshCall = mAuthApiService.refreshToken(userId, refreshTokenBeforeRefresh);
                Response<ResponseBody> tokenRefreshResponse = refreshCall.execute();
                if (tokenRefreshResponse.isSuccessful()) {
                    // string() consumes the whole body once, so the same string is handed to both
                    // the session parser and the user parser.
                    String responseBody = tokenRefreshResponse.body().string();

                    UserSession refreshedSession = mResponseBodyParser.parseUserSession(responseBody);
                    if (refreshedSession.isValid()) {
                        // The session is saved before the user is parsed, so a parse failure on
                        // the user still leaves the refreshed session stored.
                        mUserSessionStorage.saveUserSession(refreshedSession);
                        User refreshedUser = mResponseBodyParser.parseUser(responseBody);
                        mUserStorage.saveUser(refreshedUser);

                        Timber.d("Token refresh succeeded.");
                        // The provider name is empty because a refresh is not tied to a social
                        // provider.
                        trackAuthControllerAction(userId, "", "Token refresh succeeded.");
                        return true;
                    }

                    Timber.w("A user session is not valid: %s.", refreshedSession.toString());
                    trackAuthControllerAction(userId, "", "Token refresh failed.");
                } else {
                    Timber.w("Server response is unsuccessful. Response code: " + tokenRefreshResponse.code());
                }
            }
            else {
                Timber.w("Cannot refresh a token. A current user session is not valid: %s.", sessionBeforeRefresh.toString());
            }
        } catch (JSONException e) {
            Timber.e(e, "Cannot parse a refresh token server response.");
        } catch (IOException e) {
            Timber.e(e, "Cannot fetch a refresh token from the server.");
        }
        // Reached by every path that did not return true, including both exception handlers; the
        // user id is empty here because it may not have been read.
        trackAuthControllerAction("", "", "Token refresh failed.");
        return false;
    }

    /**
     * Local broadcasts stay inside this app process; receivers must register for exactly this
     * action string.
     */
    private void notifyLoginSuccess() {
        Intent loginSuccessIntent = new Intent("com.ralrilor.android.lite.ACTION_LOGIN_SUCCESS");
        mLocalBroadcastManager.sendBroadcast(loginSuccessIntent);
    }

    private void notifyLoginError() {
        Intent loginErrorIntent = new Intent("com.ralrilor.android.lite.ACTION_LOGIN_ERROR");
        mLocalBroadcastManager.sendBroadcast(loginErrorIntent);
    }

    private void trackAuthControllerAction(String userId, String socialProviderName, String message) {
        // Guards against refreshToken being called before any login has supplied analytics and
        // context.
        if (mAnalytics != null && mContext != null) {
            mAnalytics.trackAuthControllerAction(mContext, userId, socialProviderName, message);
        }
    }

    /**
     * Takes three string parameters and produces a Boolean. doInBackground runs on a worker thread
     * and onPostExecute runs on the main thread with its result.
     */
    private class SendTokenToServer extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String userId = params[0];
            String socialProviderName = params[1];
            String idToken = params[2];
            // Tracked before the network call, so a login attempt is recorded even when it then
            // fails or throws.
            trackAuthControllerAction(userId, socialProviderName, "Initialize");

            try {
                Call<ResponseBody> loginCall = mAuthApiService.login(userId,socialProviderName,idToken);
                Response<ResponseBody> loginResponse = loginCall.execute();
                if (loginResponse.isSuccessful()) {
                    Timber.d("A token successfully sent to the server.");
                    trackAuthControllerAction(userId, socialProviderName, "A token successfully sent to the server.");

                    String responseBody = loginResponse.body().string();
                    UserSession userSession = mResponseBodyParser.parseUserSession(responseBody);
                    // Only a valid session is stored; an invalid one is logged and tracked, then
                    // the method falls through to return false.
                    if (userSession.isValid()) {
                        mUserSessionStorage.saveUserSession(userSession);
                        User user = mResponseBodyParser.parseUser(responseBody);
                        mUserStorage.saveUser(user);

                        trackAuthControllerAction(userId, socialProviderName, "Authorization completely succeeded.");
                        return true;
                    }

                    Timber.w("SNV.", userSession.toString());
                    trackAuthControllerAction(userId, socialProviderName, "SNV." + userSession.toString());
                }
                else {
                    Timber.w("RU.", loginResponse.code());
                    trackAuthControllerAction(userId, socialProviderName, "RU." + loginResponse.code());
                }
            } catch (JSONException e) {
                Timber.e(e, "CPTR.");
                trackAuthControllerAction(userId, socialProviderName, "CPTR." + e);
            } catch (IOException e) {
                Timber.e(e, "CSTS.");
                trackAuthControllerAction(userId, socialProviderName, "CSTS." + e);
            }
            // Reached after an unsuccessful HTTP code, an invalid session, or a JSON or IO
            // exception, all of which end in the error broadcast.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isAuthSuccess) {
            // Never null here because doInBackground only returns true or false, so the
            // auto-unboxing is sound.
            if (isAuthSuccess) {
                notifyLoginSuccess();
            }
            else {
                notifyLoginError();
            }
        }
    }
}
