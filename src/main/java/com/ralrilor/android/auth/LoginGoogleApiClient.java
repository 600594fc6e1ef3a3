/*
 * Wraps Google sign-in for the login activity. setupGoogleApiClient builds sign-in options and a
 * client bound to the activity. It must run before getSignInIntent, which reads that client and
 * would otherwise pass null. getSignInResultFromIntent turns the intent returned to the activity
 * into a sign-in result. Connection failures are logged and shown to the user as a toast.
 */
package com.ralrilor.android.auth;

import android.content.Intent;
import android.widget.Toast;

import com.ralrilor.android.activities.LoginActivity;
import com.ralrilor.android.lite.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

import timber.log.Timber;

public class LoginGoogleApiClient implements GoogleApiClient.OnConnectionFailedListener {

    private final LoginActivity mLoginActivity;
    private GoogleApiClient mGoogleApiClient;

    public LoginGoogleApiClient(LoginActivity loginActivity) {
        mLoginActivity = loginActivity;
    }

    public void setupGoogleApiClient(SignInButton signInButton) {
        // The web client id is passed to requestIdToken so that sign-in returns an ID token issued
        // for that client, alongside profile and email.
        String clientId = mLoginActivity.getString(R.string.default_web_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestProfile()
                .requestEmail()
                .build();
        // Gives the button the same scopes as the options, so both request the same access.
        signInButton.setScopes(gso.getScopeArray());
        mGoogleApiClient = new GoogleApiClient.Builder(mLoginActivity)
                .enableAutoManage(mLoginActivity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public Intent getSignInIntent() {
        return Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent intent) {
        return Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.w("Failed to connect to GMS. Error code: %d, error message: %s",
                connectionResult.getErrorCode(), connectionResult.getErrorMessage());
        Toast.makeText(mLoginActivity, connectionResult.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
