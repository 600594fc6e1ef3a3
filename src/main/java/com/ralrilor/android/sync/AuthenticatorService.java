package com.ralrilor.android.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Registers the account type com.ralrilor.android.lite, which AccountUtils adds the sync account
 * to.
 */
public class AuthenticatorService extends Service {

    private Authenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
