/*
 * Static setters that each assign one injected dependency straight into a SyncAdapter field. This
 * works because the fields are package-private and this class shares their package.
 */
package com.ralrilor.android.sync;

import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.auth.UserSessionStorage;

public final class SyncAdapter_MembersInjector {
    /**
     * The value is stored as given, with no null check.
     */
    public static void injectMApiService(SyncAdapter instance, BuilDota2Service mApiService) {
        instance.mApiService = mApiService;
    }
    
    public static void injectMUserSessionStorage(SyncAdapter instance, UserSessionStorage mUserSessionStorage) {
        instance.mUserSessionStorage = mUserSessionStorage;
    }
    
    public static void injectMRequestBodyConverter(SyncAdapter instance,
            RequestBodyConverter mRequestBodyConverter) {
        instance.mRequestBodyConverter = mRequestBodyConverter;
    }
    
    public static void injectMResponseBodyParser(SyncAdapter instance,
            ResponseBodyJsonParser mResponseBodyParser) {
        instance.mResponseBodyParser = mResponseBodyParser;
    }
    
    public static void injectMLocalBroadcastManager(SyncAdapter instance,
            LocalBroadcastManager mLocalBroadcastManager) {
        instance.mLocalBroadcastManager = mLocalBroadcastManager;
    }
}
