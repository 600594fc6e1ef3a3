/*
 * Mutes and unmutes the music stream through AudioManager. API 23 and above use the ADJUST_MUTE
 * and ADJUST_UNMUTE adjustments; older versions use setStreamMute.
 */
package com.ralrilor.android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioUtils {

    public static void muteAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Flags 0 asks for no volume panel or sound while muting.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public static void unMuteAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The unmute path mirrors muteAudio, branching on the same API level.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }
}
