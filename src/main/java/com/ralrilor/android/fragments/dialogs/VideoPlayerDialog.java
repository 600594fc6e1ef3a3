/*
 * Shows a hero's counter video in a dialog with no title bar and no dimming behind it. Callers set
 * the video URL and hero name before the view is created; onViewCreated then binds the views, adds
 * a YouTubePlayerFragment for the video id taken from that URL, and wires the controls. The mute
 * toggle and a "mute" boolean in the default shared preferences stay in step, so the choice
 * carries over to the next dialog. The player fragment calls back through removePreViewImage and
 * closeDialog, and pausing dismisses the dialog and unmutes audio.
 */
package com.ralrilor.android.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrilor.android.activities.YouTubePlayerActivity;
import com.ralrilor.android.fragments.YouTubePlayerFragment;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AudioUtils;
import com.ralrilor.android.utils.Environment;
import com.ralrilor.android.utils.StringUtils;

public class VideoPlayerDialog extends DialogFragment implements YouTubePlayerFragment.VideoPreviewInterface {

    public static final String TAG = VideoPlayerDialog.class.getSimpleName();

    @BindView(R.id.hero_name)
    TextView mHeroNameView;

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    @BindView(R.id.preview_container)
    FrameLayout mPreviewContainer;

    @BindView(R.id.close)
    Button mCloseDialogButton;

    @BindView(R.id.mute)
    ToggleButton mMuteButton;

    @BindView(R.id.open_youtube)
    TextView mOpenYouTube;

    private SharedPreferences mSharedPreferences;
    private String mHeroName;
    /**
     * Read in onViewCreated to build the player, and again by the open-YouTube and full-screen
     * actions, so it must be set before the dialog is shown.
     */
    private String heroCounterVideoUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_player_dialog, container, false);
    }

    /**
     * Must be called before the view is created, since onViewCreated extracts the video id from
     * this URL only once.
     */
    public void setHeroCounterVideoUrl(String heroCounterVideoUrl) {
        this.heroCounterVideoUrl = heroCounterVideoUrl;
    }

    public void setHeroName(String heroName) {
        mHeroName = heroName;
    }

    public void startExternalApp(Context context, String videoUrl) {
        Environment.startExternalApp(getActivity(), videoUrl);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before setupUIElements, which reads and writes the "mute" key through this field.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Binding has to come before setupUIElements, which dereferences every bound view.
        ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        YouTubePlayerFragment youTubePlayerFragment = YouTubePlayerFragment.newInstance(StringUtils.getVideoIdFromYouTubeUrl(heroCounterVideoUrl));
        youTubePlayerFragment.setVideoPreviewInterface(this);
        // The player goes into fragment_container, while preview_container stays visible until the
        // fragment calls removePreViewImage.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, youTubePlayerFragment).commit();

        youTubePlayerFragment.init(getString(R.string.youtube_api_key));
        // Clearing the dim flag keeps the screen behind the dialog at full brightness.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setupUIElements();
    }

    private void setupUIElements() {
        mHeroNameView.setText(mHeroName);
        mCloseDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only a stored true acts here; with the default false nothing is muted and the toggle
        // keeps its layout state.
        if (mSharedPreferences.getBoolean("mute", false)) {
            mMuteButton.setChecked(true);
            AudioUtils.muteAudio(getActivity());
        }
        // The listener is registered after the restore above, so setChecked(true) does not write
        // the same value back through rememberMuteState.
        mMuteButton.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            AudioUtils.muteAudio(getActivity());
                        } else {
                            AudioUtils.unMuteAudio(getActivity());
                        }
                        // RememberMuteState
                        rememberMuteState(isChecked);
                    }
                });

        mOpenYouTube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startExternalApp(getActivity(), heroCounterVideoUrl);
            }
        });
    }

    private void rememberMuteState(boolean isMuted) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        mSharedPreferences.edit().putBoolean("mute", isMuted).apply();
    }

    @Override
    public void removePreViewImage() {
        // Swaps the preview for the player; INVISIBLE keeps the preview's layout space, unlike
        // GONE.
        mFragmentContainer.setVisibility(View.VISIBLE);
        mPreviewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog, and audio is unmuted so the rest of the app has sound; the
        // stored "mute" flag is left as is, so the next dialog mutes again.
        dismiss();
        AudioUtils.unMuteAudio(getActivity());
    }

    @OnClick(R.id.full_screen)
    public void startFullScreenPlayer() {
        // Called through the debounced click listener set up in VideoPlayerDialog_ViewBinding; the
        // activity receives the URL under the "heroCounterVideoUrl" extra.
        Intent intent = new Intent(getActivity(), YouTubePlayerActivity.class);
        intent.putExtra("heroCounterVideoUrl", heroCounterVideoUrl);
        startActivity(intent);
    }
}
