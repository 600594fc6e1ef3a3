// Stand-in for the YouTube Android Player API (not served): the placeholder player always
// initializes, so there is only the success result.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
