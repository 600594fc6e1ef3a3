package com.ralrilor.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrilor.android.auth.LoginGoogleApiClient;
import com.ralrilor.android.controllers.AuthController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.sync.SocialProvider;
import com.ralrilor.android.utils.Config;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;

import javax.inject.Inject;

/**
 * Signs the user in with Google or Facebook, or lets them skip registration. The server login
 * runs in AuthController, which answers with a local broadcast.
 */
public class LoginActivity extends BaseActivity {

    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9001;

    @Inject AuthController mAuthController;
    @Inject LocalBroadcastManager mLocalBroadcastManager;

    @BindView(R.id.layout_root_view) ViewGroup mRootView;
    @BindView(R.id.image_logo) ImageView mLogoImage;
    @BindView(R.id.login_buttons_container) ViewGroup mLoginButtonsContainer;
    @BindView(R.id.button_google_sign_in) SignInButton mGoogleSignInButton;
    @BindView(R.id.button_facebook_login) LoginButton mFacebookLoginButton;
    @BindView(R.id.overlay_progress_bar) View mProgressBarOverlay;

    private LoginGoogleApiClient mLoginGoogleApiClient;
    private CallbackManager mCallbackManager;

    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ralrilor.android.lite.ACTION_LOGIN_SUCCESS".equals(intent.getAction())) {
                startActivity(new Intent(LoginActivity.this, AppSelectionActivity.class));
                finish();
            } else {
                mProgressBarOverlay.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mLoginGoogleApiClient = new LoginGoogleApiClient(this);
        mLoginGoogleApiClient.setupGoogleApiClient(mGoogleSignInButton);
        setupFacebookLoginButton();

        IntentFilter filter = new IntentFilter("com.ralrilor.android.lite.ACTION_LOGIN_SUCCESS");
        filter.addAction("com.ralrilor.android.lite.ACTION_LOGIN_ERROR");
        mLocalBroadcastManager.registerReceiver(mLoginReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        mLocalBroadcastManager.unregisterReceiver(mLoginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = mLoginGoogleApiClient.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                trackLoginActivityAction(SocialProvider.GOOGLE.getValue(), "Sign-in succeeded.");
                mProgressBarOverlay.setVisibility(View.VISIBLE);
                mAuthController.loginWithGoogle(result.getSignInAccount(), mAnalytics, this);
            } else {
                trackLoginActivityAction(SocialProvider.GOOGLE.getValue(), "Sign-in failed: "
                        + (result != null ? result.getStatus().getStatusCode() : resultCode));
            }
        } else {
            // Facebook's login button reports its result here.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.button_google_sign_in)
    void onGoogleSignInButtonClicked() {
        trackLoginActivityAction(SocialProvider.GOOGLE.getValue(), "Init");
        startActivityForResult(mLoginGoogleApiClient.getSignInIntent(), REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @OnClick(R.id.button_skip_registration)
    void onSkipRegistrationButtonClicked() {
        trackLoginActivityAction("", "Registration skipped.");
        Intent intent = new Intent(this, AppSelectionActivity.class);
        intent.putExtra("is_registration_skipped", true);
        startActivity(intent);
        finish();
    }

    private void setupFacebookLoginButton() {
        mCallbackManager = CallbackManager.Factory.create();
        mFacebookLoginButton.setReadPermissions(Config.FACEBOOK_READ_PERMISSIONS);
        mFacebookLoginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                trackLoginActivityAction(SocialProvider.FACEBOOK.getValue(), "Sign-in succeeded.");
                mProgressBarOverlay.setVisibility(View.VISIBLE);
                mAuthController.loginWithFacebook(loginResult.getAccessToken(), mAnalytics,
                        LoginActivity.this);
            }

            @Override
            public void onCancel() {
                trackLoginActivityAction(SocialProvider.FACEBOOK.getValue(), "Sign-in cancelled.");
            }

            @Override
            public void onError(FacebookException error) {
                trackLoginActivityAction(SocialProvider.FACEBOOK.getValue(), "Sign-in failed: " + error);
                Toast.makeText(LoginActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void trackLoginActivityAction(String provider, String action) {
        if (mAnalytics != null) {
            mAnalytics.trackLoginActivityAction(this, provider, action);
        }
    }
}
