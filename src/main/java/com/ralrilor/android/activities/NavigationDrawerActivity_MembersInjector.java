/*
 * Assigns injected storage objects to NavigationDrawerActivity's package-visible fields, one
 * static method per field; each call simply overwrites the field.
 */
package com.ralrilor.android.activities;

import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.auth.UserStorage;

public final class NavigationDrawerActivity_MembersInjector {

  public static void injectMUserSessionStorage(NavigationDrawerActivity instance,
      UserSessionStorage mUserSessionStorage) {
    instance.mUserSessionStorage = mUserSessionStorage;
  }

  public static void injectMUserStorage(NavigationDrawerActivity instance, UserStorage mUserStorage) {
    instance.mUserStorage = mUserStorage;
  }
}
