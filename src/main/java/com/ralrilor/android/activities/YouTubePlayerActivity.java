/*
 * Plays one YouTube video whose address comes from the intent, with a preview image covering the
 * player until the video has loaded. onCreate extracts the video id and starts player
 * initialization; the success callback stores the player, attaches the state listener and cues the
 * video. Sound is muted on resume when the "mute" preference is set and unmuted on pause, and the
 * player is released on stop and on saving state.
 */
package com.ralrilor.android.activities;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.fragments.dialogs.PlayerInitErrorDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AudioUtils;
import com.ralrilor.android.utils.StringUtils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

  /**
   * Parsed once in onCreate and cued in onInitializationSuccess.
   */
  private String videoId;
  /**
   * Null until initialization succeeds and again after releaseYouTubePlayer.
   */
  private YouTubePlayer mYouTubePlayer;

  @BindView(R.id.youtube_view) YouTubePlayerView mYouTubePlayerView;
  @BindView(R.id.preview_container) FrameLayout mPreviewContainer;

  private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
    @Override
    public void onLoaded(String s) {
      // Hides the preview once the video has loaded, so the player shows through.
      removePreViewImage();
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
      Toast.makeText(YouTubePlayerActivity.this, getString(R.string.connection_problem), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoEnded() {
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_youtube_player);
    ButterKnife.bind(this);

    // The extra holds a full YouTube URL; only the extracted id is kept.
    videoId = StringUtils.getVideoIdFromYouTubeUrl(getIntent().getStringExtra("heroCounterVideoUrl"));
    mYouTubePlayerView.initialize(getString(R.string.youtube_api_key), this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("mute", false)) {
      AudioUtils.muteAudio(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    AudioUtils.unMuteAudio(this);
    // Calling onBackPressed here closes this screen whenever it is paused.
    onBackPressed();
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    // Initialization failure shows an error dialog; mYouTubePlayer stays null.
    new PlayerInitErrorDialog().show(getFragmentManager(), "PlayerErrorDialog");
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
    mYouTubePlayer = youTubePlayer;
    mYouTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
    mYouTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

    // On a restored player the video state is kept, so cueing again is skipped; cueVideo loads the
    // video without starting playback.
    if (!wasRestored) {
      mYouTubePlayer.cueVideo(videoId);
    }
  }

  public void removePreViewImage() {
    mPreviewContainer.setVisibility(View.GONE);
  }

  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    releaseYouTubePlayer();
    super.onSaveInstanceState(outState, outPersistentState);
  }

  @Override
  protected void onStop() {
    releaseYouTubePlayer();
    super.onStop();
  }

  private void releaseYouTubePlayer() {
    // Can run more than once: a second call finds null and does nothing.
    if (mYouTubePlayer != null) {
      mYouTubePlayer.release();
    }
    mYouTubePlayer = null;
  }
}
