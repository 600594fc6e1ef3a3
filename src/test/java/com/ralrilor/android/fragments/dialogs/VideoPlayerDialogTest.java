/*
 * Robolectric tests that follow a hero relation's video from the counter picker to the video
 * dialog and then to the full-screen player, checking which video id each player is asked to cue
 * and which intents are started. The first test registers the YouTube app's package, taps Pudge
 * and then Phantom Assassin, and checks the dialog, the YouTube app link and the full-screen
 * activity. The second test has no such package, so the dialog closes itself and an error dialog
 * offers the Play Store page; the full-screen activity shows its own error dialog. Helpers read
 * private player fields by reflection and find visible views by id.
 */
package com.ralrilor.android.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.activities.YouTubePlayerActivity;
import com.ralrilor.android.fragments.YouTubePlayerFragment;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Fixes the screen to a 360dp by 640dp xhdpi device, so every run resolves layouts and resources
 * for the same configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPlayerDialogTest {

    // counters_video.json: Phantom Assassin against Pudge.
    private static final String URL = "https://www.youtube.com/watch?v=qT4vKp8RmZ0";

    /**
     * Robolectric's application; its shadow records started activities and its package manager can
     * be given packages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void relationsYouTubeButtonCuesItsVideoHereAndInFullScreen() throws Exception {
        // Registers a package under the YouTube app's name, so the checks for an installed player
        // succeed here, unlike in the second test.
        final PackageInfo youTube = new PackageInfo();
        youTube.packageName = "com.google.android.youtube";
        shadowOf(app.getPackageManager()).installPackage(youTube);
        Screens.firstStart();

        final FragmentActivity drawer = counterPicker();
        final View grid = drawer.getWindow().getDecorView();
        // The grid is filled after setup, so the test polls until "Pudge" is in the view tree
        // before tapping it.
        Screens.waitFor(() -> Screens.findText(grid, "Pudge") != null);
        Screens.tapText(grid, "Pudge");
        ShadowLooper.idleMainLooper();
        // The hero description dialog is looked up by the tag it is shown under, and its own
        // window is searched because dialog views are not part of the activity's view tree.
        final View relations = ((CounterPickerHeroDescDialog) drawer.getSupportFragmentManager()
                .findFragmentByTag("")).getDialog().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.findText(relations, "Phantom Assassin") != null);
        Screens.tapText(relations, "Phantom Assassin");
        // A plain findViewById would return the first view with this id even if it is hidden;
        // shown() returns the one that is actually visible after the tap.
        shown(relations, R.id.open_youtube).performClick();
        // Lets the fragment transaction that adds the video dialog run before it is looked up.
        ShadowLooper.idleMainLooper();

        final VideoPlayerDialog dialog = (VideoPlayerDialog) drawer.getSupportFragmentManager()
                .findFragmentByTag(VideoPlayerDialog.TAG);
        final View view = dialog.getView();
        assertEquals("Pudge", ((TextView) view.findViewById(R.id.hero_name)).getText().toString());
        // The dialog's first child fragment is the embedded player.
        final Fragment player = dialog.getChildFragmentManager().getFragments().get(0);
        // getDeclaredField sees only fields declared on the given class, so the player field is
        // read from YouTubePlayerFragment's superclass, where it is declared.
        assertEquals("qT4vKp8RmZ0", cued(field(player, YouTubePlayerFragment.class.getSuperclass(), "mPlayer")));
        assertTrue(view.findViewById(R.id.fragment_container).isShown());
        view.findViewById(R.id.open_youtube).performClick();
        // getNextStartedActivity removes the intent from the queue, so the full-screen check below
        // sees only its own intent.
        assertEquals(URL, shadowOf(app).getNextStartedActivity().getDataString());

        view.findViewById(R.id.full_screen).performClick();
        // peek leaves the intent queued, so followNextStartedActivity can still start the activity
        // it names.
        assertEquals(URL, shadowOf(app).peekNextStartedActivity().getStringExtra("heroCounterVideoUrl"));
        final Activity fullScreen = Screens.followNextStartedActivity();
        assertEquals("qT4vKp8RmZ0", cued(field(fullScreen, YouTubePlayerActivity.class, "mYouTubePlayer")));
        // In full screen the preview is gone and the player view has been laid out with a real
        // height.
        assertEquals(View.GONE, fullScreen.findViewById(R.id.preview_container).getVisibility());
        assertTrue(fullScreen.findViewById(R.id.youtube_view).getHeight() > 0);
    }

    @Test
    public void withoutTheYouTubeAppThePlayerErrorDialogOffersIt() {
        final FragmentActivity drawer = counterPicker();
        // As the relation's YouTube button starts it.
        final VideoPlayerDialog video = new VideoPlayerDialog();
        video.setHeroName("Pudge");
        video.setHeroCounterVideoUrl(URL);
        video.show(drawer.getSupportFragmentManager(), VideoPlayerDialog.TAG);
        ShadowLooper.idleMainLooper();
        // Without the YouTube package the dialog removes itself once the main looper has run.
        assertNull(drawer.getSupportFragmentManager().findFragmentByTag(VideoPlayerDialog.TAG));
        final PlayerInitErrorDialog error =
                (PlayerInitErrorDialog) drawer.getFragmentManager().findFragmentByTag("PlayerInitErrorDialog");
        error.getDialog().findViewById(R.id.download).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.youtube",
                shadowOf(app).getNextStartedActivity().getDataString());

        // The full-screen activity is started directly with the same URL extra that the dialog's
        // full-screen button puts in its intent.
        final Activity fullScreen = Robolectric.buildActivity(YouTubePlayerActivity.class,
                new Intent().putExtra("heroCounterVideoUrl", URL)).setup().get();
        assertTrue(fullScreen.getFragmentManager().findFragmentByTag("PlayerErrorDialog") != null);
    }

    /**
     * Creates, starts and resumes the drawer activity, using the starting intent argument 2 that
     * both tests use to reach the counter picker grid.
     */
    private FragmentActivity counterPicker() {
        return Robolectric.buildActivity(NavigationDrawerActivity.class,
                NavigationDrawerActivity.getStartingIntent(app, 2)).setup().get();
    }

    /** The video id that the player stand-in was asked to cue. */
    private static String cued(Object player) throws Exception {
        // The field is looked up on the object's runtime class, since the player's concrete type
        // is not named here.
        return (String) field(player, player.getClass(), "mVideoId");
    }

    /**
     * Throws NoSuchFieldException if the class itself does not declare the field; inherited fields
     * need their declaring class to be passed.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Depth-first search in child order that returns the first view with the id that isShown()
     * reports visible, which also needs its ancestors to be visible; returns null when there is
     * none.
     */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        // The instanceof check ends the loop at once for leaf views, so only view groups are
        // descended into.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            final View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
