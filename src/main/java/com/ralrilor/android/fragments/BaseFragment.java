/*
 * Base for fragments hosted by a BaseActivity. It injects a MediaPlayerManager and Analytics from
 * the activity's ApplicationComponent in onCreate, and binds ButterKnife views from onViewCreated
 * to onDestroyView. It reports a screen view on every onStart, and stops and releases the media
 * player on pause, save-state, stop and destroy. Subclasses supply the screen name and may add
 * screen attributes.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.utils.MediaPlayerManager;
import com.ralrilor.android.utils.analytics.Analytics;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.Map;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Inject
    MediaPlayerManager mMediaPlayerManager;

    @Inject
    Analytics mAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The injected fields stay null until this runs. If the host activity is not a
        // BaseActivity, the cast in getBaseActivity throws.
        ApplicationComponent applicationComponent = getBaseActivity().getApplicationComponent();
        inject(applicationComponent);
    }

    /**
     * Package-private and overridable, so a subclass in this package can inject into its own type
     * instead.
     */
    void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A subclass that overrides onViewCreated without calling super leaves mUnbinder null, and
        // onDestroyView then throws.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMediaPlayerManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released at each of these callbacks; the null check covers calls made
        // before injection.
        releaseMediaPlayerManager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        releaseMediaPlayerManager();
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseMediaPlayerManager();
    }

    private void releaseMediaPlayerManager() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.completeStopAndRelease();
        }
    }

    BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Returns true when any fragment with this tag is registered in the activity's support
     * fragment manager.
     */
    boolean isDialogShown(String dialogTag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment dialogFragment = fragmentManager.findFragmentByTag(dialogTag);

        return dialogFragment != null;
    }


    private void trackScreenView() {
        String screenName = getScreenName();
        // A null screen name skips tracking. mAnalytics is used without a null check here, unlike
        // in trackUserAction.
        if (screenName != null) {
            mAnalytics.trackScreenView(screenName, getScreenAttributes());
        }
    }

    protected void trackUserAction(UserAction userAction, String screenName) {
        if (mAnalytics != null) {
            mAnalytics.trackUserAction(getContext(), userAction, screenName);
        }
    }

    protected abstract String getScreenName();

    /**
     * By default a screen view is reported without attributes.
     */
    protected Map<String, String> getScreenAttributes() {
        return null;
    }

}
