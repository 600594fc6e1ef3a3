/*
 * OkHttp calls authenticate when a response asks for authentication. It refreshes the token
 * through AuthController and retries the failed request with userId and token taken from the
 * stored session. Returning null stops retrying, and the caller then receives the failing
 * response.
 */
package com.ralrilor.android.auth;

import com.ralrilor.android.controllers.AuthController;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import timber.log.Timber;

public class TokenAuthenticator implements Authenticator {

    private final AuthController mAuthController;
    private final UserSessionStorage mUserSessionStorage;

    public TokenAuthenticator(AuthController authController, UserSessionStorage userSessionStorage) {
        mAuthController = authController;
        mUserSessionStorage = userSessionStorage;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Timber.d("A token has expired. Refreshing expired token.");
        // The chain counts the first response, so after one try and three retries the count is 4
        // and retrying stops.
        if (responseCount(response) > 3) {
            return null;
        }

        if (mAuthController.refreshToken()) {
            Request request = response.request();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            UserSession userSession = mUserSessionStorage.getUserSession();
            if (userSession.isValid()) {
                // setQueryParameter replaces the stale values that UserSessionInterceptor added,
                // rather than appending a second copy.
                urlBuilder.setQueryParameter("userId", String.valueOf(userSession.getUserId()))
                          .setQueryParameter("token",  userSession.getToken());
                HttpUrl url = urlBuilder.build();
                return request.newBuilder().url(url).build();
            }
        }
        return null;
    }

    private int responseCount(Response response) {
        int result = 1;
        // Walks back through the earlier responses that led to this one, adding one for each.
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }
}
