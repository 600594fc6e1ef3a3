/*
 * Runs LoginActivity against a local AppServer whose address goes through the ralrilor.server.url
 * system property, set in setUp and cleared in tearDown. signInWithGoogle builds the activity and
 * feeds it a Google sign-in answer containing the given token field. One test sends a token whose
 * middle part carries a user payload and follows the login into the app. The other sends no token
 * and expects an error toast.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.sync.AccountUtils;
import com.ralrilor.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private AppServer mServer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; url() then gives the address the app is
        // pointed at.
        mServer = new AppServer(0);
        System.setProperty("ralrilor.server.url", mServer.url());
    }

    @After
    public void tearDown() {
        mServer.stop();
        // Clearing the property keeps later tests from reaching this stopped server.
        System.clearProperty("ralrilor.server.url");
    }

    @Test
    public void googleSignInStoresTheSessionAndShowsTheUserInTheDrawer() throws Exception {
        final String photo = mServer.url() + "alex.png";
        // The payload gives the account id, a display name and a photo URL served by the test
        // server.
        final String payload = "{\"sub\":\"g-42\",\"name\":\"Alex\",\"picture\":\"" + photo + "\"}";
        // Only the token's middle part comes from test data: the payload as unpadded URL-safe
        // Base64 between two fixed dot-separated parts.
        signInWithGoogle("\"tokenId\":\"e30." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".c2ln\",");
        // The next activity only starts after the server answers, so the test waits for its intent
        // before following it.
        Screens.waitFor(() -> shadowOf(mApp).peekNextStartedActivity() != null);
        assertEquals(AppSelectionActivity.class, Screens.followNextStartedActivity().getClass());
        assertNotNull(AccountUtils.getAccount(mApp));

        // A freshly built drawer must read the stored session and user back in.
        final NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class,
                NavigationDrawerActivity.getStartingIntent(mApp, 0)).setup().get();
        assertTrue(drawer.mUserSessionStorage.getUserSession().isValid());
        assertEquals(photo, drawer.mUserStorage.getUser().getPhoto());
        final TextView name = drawer.mDrawerMenu.getHeaderView(0).findViewById(R.id.user_name);
        // The drawer header shows the display name followed by " / " and more text.
        assertTrue(name.getText().toString().startsWith("Alex / "));
    }

    @Test
    public void loginRefusedByTheServerShowsTheError() throws Exception {
        // A sign-in answer without an ID token: the server has nothing to accept.
        final LoginActivity login = signInWithGoogle("");
        Screens.waitFor(() -> login.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress overlay is hidden, nothing is started, and the login screen
        // stays open.
        assertEquals(View.GONE, login.mProgressBarOverlay.getVisibility());
        assertNull(shadowOf(mApp).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Taps the Google button and answers as the sign-in library does for account g-42. */
    private LoginActivity signInWithGoogle(String tokenField) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.answerGoogleSignIn(login, tokenField);
        return login;
    }
}
