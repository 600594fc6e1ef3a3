/*
 * Records which asset files the app hands to MediaPlayer and checks them in order. Before each
 * test it maps every sound and video asset's start offset inside the apk back to its path,
 * installs a data source transform that logs the path for each offset the player gets, and gives
 * every source default media info. The tests turn sound switches on through the settings screen,
 * then open the hero page or navigate between screens and compare the recorded list.
 */
package com.ralrilor.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.preference.SwitchPreference;
import android.view.TextureView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.activities.AppSelectionActivity;
import com.ralrilor.android.activities.DraftActivity;
import com.ralrilor.android.activities.HeropediaActivity;
import com.ralrilor.android.activities.SettingsActivity;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroKnowledge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerManagerTest {

    /**
     * Application whose assets are indexed, and whose audio manager is checked for released focus.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The assets handed to a MediaPlayer, in order. */
    private final List<String> played = new ArrayList<>();

    @Before
    public void recordPlayedAssets() throws Exception {
        // The app hands the player the apk's file at an asset's offset: map offsets back to paths.
        final Map<Long, String> assets = new HashMap<>();
        final AssetManager manager = app.getAssets();
        // Only these directories are indexed; a file from anywhere else is recorded as null.
        for (String dir : new String[]{"sounds/spawn", "sounds/level_up", "sounds/misc", "videos"}) {
            for (String name : manager.list(dir)) {
                try (AssetFileDescriptor afd = manager.openFd(dir + "/" + name)) {
                    // The start offset is the key; if two assets had the same offset, the later
                    // path would replace the earlier one.
                    assets.put(afd.getStartOffset(), dir + "/" + name);
                }
            }
        }
        // Called for each file descriptor data source: it records the asset at that offset and
        // returns the offset as the source's key.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            played.add(assets.get(offset));
            return String.valueOf(offset);
        });
        // Every key gets default media info, so the shadow player never meets a source it has no
        // info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void heroPagePlaysSpawnSoundLevelUpSoundAndItsVideo() throws Exception {
        switchOn(R.string.pref_key_hero_greeting_sounds, R.string.pref_key_level_up_sounds);
        // 90 knowledge points: the first visit to Axe reaches level 1.
        final HeroKnowledgeController knowledge = AppGraph.heroKnowledgeController();
        // Sven has all five knowledge flags set, and Tiny has none.
        final HeroKnowledge sven = new HeroKnowledge("sven");
        sven.setBiography(true);
        sven.setSkills(true);
        sven.setCompare(true);
        sven.setRecommended(true);
        sven.setStartDraft(true);
        knowledge.saveHeroKnowledge(sven);
        knowledge.saveHeroKnowledge(new HeroKnowledge("tiny"));
        // Waits until both records are stored before the hero page reads them.
        Screens.waitFor(() -> knowledge.getHeroKnowledges().size() == 2);

        final HeropediaActivity heropedia = Robolectric.buildActivity(HeropediaActivity.class,
                HeropediaActivity.getStartingIntent(app, AppGraph.heroController().getHeroByAlias("axe"), false))
                .setup().get();
        // Runs the queued work so the page's sounds are handed to the player.
        ShadowLooper.idleMainLooper();
        assertEquals("sounds/spawn/axe_spawn.mp3", played.get(0));
        // The level-up sound is one of the files numbered 0 to 9; the message argument shows the
        // actual path if it does not match.
        assertTrue(played.get(1), played.get(1).matches("sounds/level_up/level_up_[0-9]\\.mp3"));

        // Robolectric draws no TextureView: the test gives it the surface Android's renderer would.
        final TextureView video = heropedia.findViewById(R.id.hero_avatar_video);
        // Gives the view a 360 by 180 surface, so the video player has something to draw on before
        // the click.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 360, 180);
        video.performClick();
        // The click plays the video and then the spawn sound again, so they come third and fourth
        // after the two sounds from opening the page.
        assertEquals(Arrays.asList("videos/axe.m4v", "sounds/spawn/axe_spawn.mp3"), played.subList(2, 4));
    }

    @Test
    public void navigationSoundsPlayOnlyWhenSwitchedOn() throws Exception {
        final Intent start = AppSelectionActivity.getStartingIntent(app, false, null, false)
                .putExtra("is_registration_skipped", true);
        Robolectric.buildActivity(AppSelectionActivity.class, start).setup();
        // Before any switch is on, opening the screen plays nothing.
        assertEquals(0, played.size());

        switchOn(R.string.pref_key_navigation_sounds);
        // With navigation sounds on, opening the screen and pressing back each play a sound, and
        // opening the draft screen plays a third.
        Robolectric.buildActivity(AppSelectionActivity.class, start).setup().get().onBackPressed();
        Robolectric.buildActivity(DraftActivity.class).setup();
        assertEquals(Arrays.asList("sounds/misc/application_enter.mp3", "sounds/misc/confirm_exit.mp3",
                "sounds/misc/start_draft_enter.mp3"), played);
        // The sound playing keeps the audio focus it asked for.
        assertNull(shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAbandonedAudioFocusListener());
    }

    /** Turns the sound switches on in the settings screen. */
    private static void switchOn(int... keys) {
        // Each switch is set through its preference in a fully set up settings screen, as a user
        // would set it.
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (int key : keys) {
            ((SwitchPreference) settings.findPreference(settings.getString(key))).setChecked(true);
        }
        // Runs the work queued by the preference changes before the test goes on.
        ShadowLooper.idleMainLooper();
    }
}
