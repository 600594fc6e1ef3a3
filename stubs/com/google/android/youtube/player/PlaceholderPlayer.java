// Stand-in for the YouTube Android Player API (not served): a player that plays nothing;
// it keeps the cued video id and reports the video loaded at once.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;

class PlaceholderPlayer implements YouTubePlayer {
    private String mVideoId;
    private PlayerStateChangeListener mListener;

    // The API plays through the YouTube app, so it cannot start without it.
    static boolean isServiceMissing(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    @Override
    public void cueVideo(String videoId) {
        mVideoId = videoId;
        if (mListener != null) {
            mListener.onLoading();
            mListener.onLoaded(videoId);
        }
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void release() {
        mListener = null;
    }
}
