/*
 * Creates and finds the device account the sync adapter runs under. createAccount registers it and
 * turns on automatic sync for the provider authority. getAccount later looks it up by account
 * type, so it returns null until createAccount has succeeded once.
 */
package com.ralrilor.android.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;

import timber.log.Timber;

public class AccountUtils {

    public static void createAccount(Context context) {
        Timber.d("Setting up an account.");

        Context applicationContext = context.getApplicationContext();
        AccountManager accountManager = AccountManager.get(applicationContext);

        Account account = new Account("RalriLor Sync", "com.ralrilor.android.lite");
        // addAccountExplicitly returns false when the account already exists, so automatic sync is
        // switched on only when the account is first added.
        if (accountManager.addAccountExplicitly(account, null, null)) {
            ContentResolver.setSyncAutomatically(account, "com.ralrilor.android.lite.provider", true);
        }

        Timber.d("Setting up an account done.");
    }

    public static Account getAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context.getApplicationContext());
        Account[] accounts = accountManager.getAccountsByType("com.ralrilor.android.lite");

        return (accounts.length > 0) ? accounts[0] : null;
    }
}
