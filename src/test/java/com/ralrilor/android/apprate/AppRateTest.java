/*
 * Checks when the rate prompt appears, once through the heroes screen and once by calling AppRate
 * directly on a bare activity. Each checkAndShow counts a launch. The prompt shows on the fifth
 * launch with the first launch moved three days back, but not after six launches on the same day.
 * Tapping Rate opens the store page, logs one rating event and keeps later launches silent. Launch
 * counts and the first launch time live in the app_rate shared preferences, which both tests
 * change between launches.
 */
package com.ralrilor.android.apprate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppRateTest {

    /**
     * Text of R.string.snackbar_rate_text as the screens render it; the tests find the prompt by
     * this text.
     */
    private static final String PROMPT = "Enjoying the app? Please rate it.";

    @Test
    public void heroesScreenAsksFromTheFifthLaunchAfterThreeDaysAndTracksTheRating() throws Exception {
        View screen = null;
        for (int launch = 1; launch <= 5; launch++) {
            screen = Robolectric.buildActivity(NavigationDrawerActivity.class,
                    NavigationDrawerActivity.getStartingIntent(RuntimeEnvironment.getApplication(), 0))
                    .setup().get().getWindow().getDecorView();
            ShadowLooper.idleMainLooper();
            // Only launch 5 may show the prompt: launches 1 to 4 fall short of the count, and the
            // date is moved back right after launch 1, so launch 5 also meets the days rule.
            assertEquals(launch == 5, Screens.findText(screen, PROMPT) != null);
            if (launch == 1) {
                firstLaunchDaysAgo(3);
            }
        }
        Screens.tapText(screen, "Rate");
        assertEquals("market://details?id=com.ralrilor.android.lite",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Exactly one rating event reaches the Answers log tag from the single tap.
        assertEquals(1, ShadowLog.getLogsForTag("Answers").stream().filter(log -> log.msg.equals("rating {}")).count());
    }

    @Test
    public void promptWaitsForTheInstalledTimeAndStopsOnceRated() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        final FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        final View screen = activity.getWindow().getDecorView();
        // Six launches on the same day pass the count but not the installed time, so no prompt
        // shows yet.
        for (int launch = 1; launch <= 6; launch++) {
            launch(view);
        }
        assertNull(Screens.findText(screen, PROMPT));

        firstLaunchDaysAgo(3);
        launch(view);
        Screens.tapText(screen, "Rate");
        // Once the rated prompt has gone, no launch brings it back.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        launch(view);
        assertNull(Screens.findText(screen, PROMPT));
    }

    /** What the heroes screen does on each start. */
    private static void launch(FrameLayout view) {
        AppRate.with(view).text(R.string.snackbar_rate_text).installedSince(AppRate.INSTALLED_TIME)
                .initialLaunchCount(5).checkAndShow();
        // Idling the main looper lets posted work run, so the prompt is on screen before the
        // caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** The app's clock runs on: the stored first launch is moved back instead. */
    private static void firstLaunchDaysAgo(int days) {
        // commit rather than apply, so the value is written before the next launch reads it; mode
        // 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_rate", 0).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
    }
}
