/*
 * Looks up the login screen's views in a source view hierarchy, stores them in LoginActivity's
 * fields, and attaches click handlers to the Google sign-in and skip-registration buttons. unbind
 * reverses all of this. unbind works only once: it nulls target, and a second call throws
 * IllegalStateException. The two views that carry listeners are kept in private fields so unbind
 * can detach those listeners.
 */
package com.ralrilor.android.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'mRootView'", ViewGroup.class);
    target.mLogoImage = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mLogoImage'", ImageView.class);
    target.mLoginButtonsContainer = Utils.findRequiredViewAsType(source, R.id.login_buttons_container, "field 'mLoginButtonsContainer'", ViewGroup.class);
    // The Google button is both a field and a click target, so it is found once as a plain View
    // and then cast for the field. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.button_google_sign_in, "field 'mGoogleSignInButton' and method 'onGoogleSignInButtonClicked'");
    target.mGoogleSignInButton = Utils.castView(view, R.id.button_google_sign_in, "field 'mGoogleSignInButton'", SignInButton.class);
    view2131296361 = view;
    // The listener ignores the clicked View and calls the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleSignInButtonClicked();
      }
    });
    target.mFacebookLoginButton = Utils.findRequiredViewAsType(source, R.id.button_facebook_login, "field 'mFacebookLoginButton'", LoginButton.class);
    target.mProgressBarOverlay = Utils.findRequiredView(source, R.id.overlay_progress_bar, "field 'mProgressBarOverlay'");
    // The skip button has no field; it is looked up only to attach the click handler, and kept so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.button_skip_registration, "method 'onSkipRegistrationButtonClicked'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipRegistrationButtonClicked();
      }
    });
  }

  private View view2131296361;
  private View view2131296373;

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mLogoImage = null;
    target.mLoginButtonsContainer = null;
    target.mGoogleSignInButton = null;
    target.mFacebookLoginButton = null;
    target.mProgressBarOverlay = null;

    // Listeners are removed before the views are dropped, so the views stop holding the anonymous
    // listeners, which reference the old target.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
