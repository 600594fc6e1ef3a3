/*
 * Plays a looping hero video on a caller-supplied Surface and short sound clips, all read from app
 * assets, using one MediaPlayer for video and one for audio. Each player is stopped and released
 * before a new one takes its place, so at most one of each is alive. Every sound first asks for
 * transient audio focus. Focus is handed back when the clip completes, when focus is lost for
 * good, or when completeStopAndRelease tears everything down. Whether a sound plays depends on
 * flags cached by Preferences.load, so until that runs every sound request is skipped.
 */
package com.ralrilor.android.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import java.util.Random;

import timber.log.Timber;

public class MediaPlayerManager {

    /**
     * Used to open asset file descriptors and to obtain the audio service.
     */
    private final Context mAppContext;
    private MediaPlayer mVideoMediaPlayer;
    private MediaPlayer mAudioMediaPlayer;
    private AudioManager mAudioManager;
    private final Random mRandom;
    /**
     * Registered with each focus request in playSound, and it does nothing once the audio player
     * has been released.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (mAudioMediaPlayer == null) return;
            switch (focusChange) {
                // Ducking is handled like a transient loss: the volume is not lowered, and on a
                // later AUDIOFOCUS_GAIN the clip plays again from its start.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Pause playback and rewind to the beginning
                    mAudioMediaPlayer.pause();
                    mAudioMediaPlayer.seekTo(0);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resume playback
                    mAudioMediaPlayer.start();
                    break;
                // A permanent loss releases the player and abandons focus, so a later gain event
                // finds no player and returns early.
                case AudioManager.AUDIOFOCUS_LOSS:
                    releaseAudioMediaPlayer();
                    break;
            }
        }
    };
    /**
     * Shared by every audio player, so a finished clip frees its player and gives focus back.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseAudioMediaPlayer();
        }
    };

    public MediaPlayerManager(Context appContext) {
        this.mAppContext = appContext;
        this.mRandom = new Random();
        this.mAudioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Builds the asset path from the name, so "axe" opens "videos/axe.m4v". A missing asset
     * throws, which is logged and gives false.
     */
    public boolean displayHeroAvatar(Surface surface, String heroName) {
        AssetFileDescriptor afd = null;
        try {
            String filepath = String.format("videos/%s.m4v", heroName);
            afd = mAppContext.getAssets().openFd(filepath);
            if (afd != null) {
                stopAndReleaseMediaPlayer(mVideoMediaPlayer);
                mVideoMediaPlayer = new MediaPlayer();
                mVideoMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mVideoMediaPlayer.setSurface(surface);
                mVideoMediaPlayer.setLooping(true);
                // Preparation runs asynchronously and playback starts in onPrepared, so true below
                // means only that preparation was queued.
                mVideoMediaPlayer.prepareAsync();
                mVideoMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                return true;
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot play a video");
        } finally {
            // Closed on every path, success included, once the data source has been set.
            IOUtils.closeSilently(afd);
        }
        return false;
    }

    /**
     * Detaches the output surface but keeps the player, which is still replaced and released by
     * the next displayHeroAvatar call.
     */
    public void nullifyVideoMediaPlayerSurface() {
        if (mVideoMediaPlayer != null) {
            mVideoMediaPlayer.setSurface(null);
        }
    }

    public void playHeroGreetingSound(String heroName) {
        if (Preferences.isHeroGreetingSoundsOn()) {
            playSound(String.format("sounds/spawn/%s_spawn.mp3", heroName));
        }
    }

    public void playLevelUpSound() {
        if (Preferences.isLevelUpSoundsOn()) {
            // nextInt(10) yields 0 to 9, so one of "level_up_0.mp3" to "level_up_9.mp3" is picked.
            playSound(String.format("sounds/level_up/level_up_%s.mp3", mRandom.nextInt(10)));
        }
    }

    public void playDraftTrainerCorrectAnswerSound() {
        if (Preferences.isDraftTrainerSoundsOn()) {
            // Plays the same random level-up clips but is gated by the draft trainer flag instead.
            playSound(String.format("sounds/level_up/level_up_%s.mp3", mRandom.nextInt(10)));
        }
    }

    public void playDraftTrainerWrongAnswerSound() {
        if (Preferences.isDraftTrainerSoundsOn()) {
            playSound(String.format("sounds/misc/%s.mp3", "wrong_answer"));
        }
    }

    public void playNavigationSound(String soundName) {
        if (Preferences.isNavigationSoundsOn()) {
            playSound(String.format("sounds/misc/%s.mp3", soundName));
        }
    }

    private void playSound(String filepath) {
        // A denied request returns before any asset is opened, so the current player is left
        // untouched.
        int focusRequest = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (focusRequest != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }
        AssetFileDescriptor afd = null;
        try {
            afd = mAppContext.getAssets().openFd(filepath);
            if (afd != null) {
                // Only the old player goes: the focus just requested is kept for this sound.
                stopAndReleaseMediaPlayer(mAudioMediaPlayer);
                mAudioMediaPlayer = new MediaPlayer();
                mAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mAudioMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mAudioMediaPlayer.prepareAsync();
                mAudioMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                // Set on the new player so its completion releases it and abandons the focus
                // requested above.
                mAudioMediaPlayer.setOnCompletionListener(mCompletionListener);
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot play a sound");
            // Focus is returned here only when no audio player is held. Otherwise the held player
            // keeps it until completion, focus loss or completeStopAndRelease releases it.
            if (mAudioMediaPlayer == null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        } finally {
            IOUtils.closeSilently(afd);
        }
    }

    /**
     * The audio path also abandons focus. The video field is cleared here because a released
     * player cannot be reused.
     */
    public void completeStopAndRelease() {
        releaseAudioMediaPlayer();
        stopAndReleaseMediaPlayer(mVideoMediaPlayer);
        mVideoMediaPlayer = null;
    }

    private void releaseAudioMediaPlayer() {
        stopAndReleaseMediaPlayer(mAudioMediaPlayer);
        mAudioMediaPlayer = null;
        mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    /**
     * Accepts null. Callers clear their own field afterwards when the player is not immediately
     * replaced.
     */
    private void stopAndReleaseMediaPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
