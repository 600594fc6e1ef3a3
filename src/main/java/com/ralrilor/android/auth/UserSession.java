package com.ralrilor.android.auth;

/**
 * The server session: user id, auth token, refresh token and the token's lifetime.
 */
public class UserSession {

    private final long userId;
    private final String token;
    private final String refreshToken;
    private final long expiresIn;

    public UserSession(long userId, String token, String refreshToken, long expiresIn) {
        this.userId = userId;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * False only for an empty session. Expiry is not checked here: an expired token is refreshed
     * after the server answers 401, and a refresh needs a valid session.
     */
    public boolean isValid() {
        return userId != 0 && token != null && !token.isEmpty();
    }

    /** Logged and tracked, so the tokens themselves are left out. */
    @Override
    public String toString() {
        return "UserSession{userId=" + userId
                + ", token=" + (token == null ? "null" : token.isEmpty() ? "empty" : "set")
                + ", refreshToken=" + (refreshToken == null ? "null" : refreshToken.isEmpty() ? "empty" : "set")
                + ", expiresIn=" + expiresIn + "}";
    }
}
