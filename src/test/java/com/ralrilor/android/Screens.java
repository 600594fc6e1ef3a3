package com.ralrilor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ralrilor.android.activities.LoadingActivity;
import com.ralrilor.android.activities.LoginActivity;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.lite.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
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

    /** Taps the item with this title in the popup menu shown last; returns the titles it offered. */
    public static List<String> tapPopupMenuItem(String title) {
        final ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getCount(); i++) {
            titles.add(menu.getItemAtPosition(i).toString());
        }
        if (!titles.contains(title)) {
            throw new AssertionError("Not in the menu " + titles + ": " + title);
        }
        menu.performItemClick(null, titles.indexOf(title), 0);
        return titles;
    }

    /** Taps the row that shows this text in a list (a preference screen, a dialog's choices). */
    public static void tapListRow(ListView list, CharSequence text) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                final int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("Not shown: " + text);
    }

    /** Starts the drawer screen and taps the drawer item as a user would; returns the drawer. */
    /** Starts the app as the launcher does, so its first start stores the counter-picker data. */
    public static void firstStart() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    public static NavigationDrawerActivity tapDrawerItem(int itemId) {
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class,
                NavigationDrawerActivity.getStartingIntent(RuntimeEnvironment.getApplication(), 0))
                .setup().get();
        ((NavigationView) drawer.findViewById(R.id.drawer_menu)).getMenu().performIdentifierAction(itemId, 0);
        // The drawer acts once closed; no frames run here to animate the closing.
        ((DrawerLayout) drawer.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        return drawer;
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
