/*
 * Plays one YouTube video whose id is stored in the fragment arguments. After newInstance, the
 * host sets a VideoPreviewInterface and calls init with an API key. On success the video is cued;
 * once it loads, the player's spinner is hidden and the host is told to remove its preview image.
 * On an initialization failure or a player error, the host is asked to close its dialog. Every
 * callback dereferences mVideoPreviewInterface, so it must be set before init.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralrilor.android.fragments.dialogs.PlayerInitErrorDialog;
import com.ralrilor.android.lite.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class YouTubePlayerFragment extends YouTubePlayerSupportFragment {
    private VideoPreviewInterface mVideoPreviewInterface;

    public static YouTubePlayerFragment newInstance(String videoId) {
        YouTubePlayerFragment fragment = new YouTubePlayerFragment();
        Bundle args = new Bundle();
        // This key must match the one init reads back.
        args.putString("VIDEO_ID_KEY", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setVideoPreviewInterface(VideoPreviewInterface videoPreviewInterface) {
        this.mVideoPreviewInterface = videoPreviewInterface;
    }

    /**
     * Requires the arguments set by newInstance; getArguments returns null on an instance created
     * any other way.
     */
    public void init(String apiKey) {

        final String videoId = getArguments().getString("VIDEO_ID_KEY");

        initialize(apiKey, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);

                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                // When the player restored its earlier state, it already has its video, so it is
                // cued only on a fresh start. cueVideo loads the video without starting playback.
                if (!wasRestored) {
                    youTubePlayer.cueVideo(videoId);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                PlayerInitErrorDialog playerInitErrorDialog = new PlayerInitErrorDialog();
                // Uses the activity's framework FragmentManager, so this call needs the fragment
                // to be attached.
                playerInitErrorDialog.show(getActivity().getFragmentManager(), "PlayerInitErrorDialog");
                mVideoPreviewInterface.closeDialog();
            }
        });
    }

    /**
     * Created with the fragment instance, so it already exists when the init callback attaches it
     * to the player.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {
            // Hides the player's spinner first, then lets the host drop the image that covered the
            // player while it loaded.
            removePRogress((ViewGroup) getView());
            mVideoPreviewInterface.removePreViewImage();
        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            // The toast is shown only while the fragment is attached, because getString and
            // getActivity need a host. The host is asked to close either way.
            if (isAdded())
                Toast.makeText(getActivity(), getString(R.string.connection_problem), Toast.LENGTH_LONG).show();
            mVideoPreviewInterface.closeDialog();
        }
    };

    public interface VideoPreviewInterface {
        void removePreViewImage();
        void closeDialog();
    }

    /**
     * Tries to remove eternal progress bar that appears in YouTube player
     */
    private void removePRogress(ViewGroup v) {
        ProgressBar youtubePro;
        try {
            // Tries a fixed path into the player's view tree: first child, then its child at index
            // 3, then that child's child at index 2. A null view, a bad cast or a missing index
            // throws and falls through to the full search below.
            int progressBarPath = 2;
            int wrapperPath = 3;
            youtubePro = (ProgressBar) ((ViewGroup) ((ViewGroup) v.getChildAt(0)).getChildAt(wrapperPath)).getChildAt(progressBarPath);
        } catch (Throwable e) {
            //if something change in library this may not work
            youtubePro = findProgressBar(v);
        }
        // Left unchanged when neither the fixed path nor the search finds a progress bar.
        if (youtubePro != null)
            youtubePro.setVisibility(View.INVISIBLE);
    }

    /**
     * Searches depth-first, checking each view before its children, and returns the first
     * ProgressBar it finds. Returns null for a null view or a tree without one.
     */
    private ProgressBar findProgressBar(View v) {
        if (v instanceof ProgressBar) {
            // found it
            return (ProgressBar) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                ProgressBar inner = findProgressBar(child);
                if (inner != null) {
                    // found it
                    return inner;
                }
            }
        }

        return null;
    }


}
