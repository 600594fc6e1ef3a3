package com.ralrilor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ralrilor.android.activities.LoginActivity;
import com.ralrilor.android.lite.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Does the parts of starting the app that Android does and Robolectric leaves to the test. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper until the condition holds, letting background tasks finish. The app's
     * clock moves on as the wait goes, so delayed work (Picasso batches its results) comes due.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("Timed out waiting");
    }

    /** Builds and starts the activity that the app asked Android to start last. */
    public static Activity followNextStartedActivity() {
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("No activity was started");
        }
        try {
            final Class<? extends Activity> activityClass = Class
                    .forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(activityClass, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Returns the shown view under root whose text is the given text, or null. */
    public static TextView findText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                final TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user would: on the clickable view that holds it. */
    public static void tapText(View root, CharSequence text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("Not shown: " + text);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Taps the login screen's Google button and gives it the activity result that the sign-in
     * library returns for account g-42 (Alex); tokenField is the account's ID token JSON field.
     */
    public static void answerGoogleSignIn(LoginActivity login, String tokenField) throws Exception {
        ((ViewGroup) login.findViewById(R.id.button_google_sign_in)).getChildAt(0).performClick();
        final Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The library's own reader of a stored account.
        final GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-42\"," + tokenField
                + "\"displayName\":\"Alex\",\"expirationTime\":\"4102444800\",\"grantedScopes\":[],"
                + "\"obfuscatedIdentifier\":\"g-42\"}");
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
    }
}
