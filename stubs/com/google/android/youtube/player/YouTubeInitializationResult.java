// Stand-in for the YouTube Android Player API (not served): the player starts when the
// YouTube app is installed, else it reports the service missing.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
