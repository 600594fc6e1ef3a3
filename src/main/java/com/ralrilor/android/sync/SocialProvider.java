package com.ralrilor.android.sync;

/**
 * Sign-in providers; the value is sent to the server on login.
 */
public enum SocialProvider {

    GOOGLE("google"),
    FACEBOOK("facebook");

    private final String value;

    SocialProvider(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
