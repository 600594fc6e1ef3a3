/*
 * Holds the Facebook read permissions: an immutable one-item list requesting email.
 */
package com.ralrilor.android.utils;

import java.util.Collections;
import java.util.List;

public final class Config {

    public static final List<String> FACEBOOK_READ_PERMISSIONS = Collections.singletonList("email");
}
