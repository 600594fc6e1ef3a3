// Stand-in for the YouTube Android Player API (not served): the activity base class that
// hosts a YouTubePlayerView; the placeholder player needs nothing more than a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
