// Stand-in for the YouTube Android Player API (not served): a support fragment showing a
// YouTubePlayerView; initialize reports the result once the fragment's view exists, and the
// fragment keeps its player, as the API's fragment does.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener mPendingListener;
    private YouTubePlayer mPlayer;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        mPendingListener = listener;
        if (getView() != null) {
            reportInitialized();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new YouTubePlayerView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPendingListener != null) {
            reportInitialized();
        }
    }

    private void reportInitialized() {
        YouTubePlayer.OnInitializedListener listener = mPendingListener;
        mPendingListener = null;
        if (PlaceholderPlayer.isServiceMissing(getContext())) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
        } else {
            mPlayer = new PlaceholderPlayer();
            listener.onInitializationSuccess(this, mPlayer, false);
        }
    }
}
