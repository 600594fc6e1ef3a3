/*
 * Runs on every outgoing request. It reads the session from UserSessionStorage, which is cached in
 * memory after the first read. The request is rebuilt every time, but it gains credentials only
 * when the session is valid.
 */
package com.ralrilor.android.auth;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds user authentication credentials to requests
 * when the stored user session is valid
 */
public class UserSessionInterceptor implements Interceptor {

    private final UserSessionStorage mUserSessionStorage;

    public UserSessionInterceptor(UserSessionStorage userSessionStorage) {
        mUserSessionStorage = userSessionStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        UserSession userSession = mUserSessionStorage.getUserSession();
        if (userSession.isValid()) {
            // addQueryParameter appends, so any userId or token already in the URL stays and a
            // second value is added.
            urlBuilder.addQueryParameter("userId", String.valueOf(userSession.getUserId()))
                      .addQueryParameter("token",  userSession.getToken());
        }
        HttpUrl url = urlBuilder.build();
        request = request.newBuilder().url(url).build();
        return chain.proceed(request);
    }
}
