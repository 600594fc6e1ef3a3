/*
 * Assigns the injected session storage directly, which needs that field to be non-private.
 */
package com.ralrilor.android.activities;

import com.ralrilor.android.auth.UserSessionStorage;

public final class AppSelectionActivity_MembersInjector {
  public static void injectMUserSessionStorage(
      AppSelectionActivity instance, UserSessionStorage mUserSessionStorage) {
    instance.mUserSessionStorage = mUserSessionStorage;
  }

}
