/*
 * Screen for picking a background image. It has a grid of thumbnails, a large preview and two
 * buttons that apply the choice either as the device wallpaper or as the app's own background.
 * selectedBackgroundIndex is the shared state. It starts from a newly unlocked background or the
 * saved selection, changes through onSelection, and is read by both buttons. Before the layout is
 * inflated, onCreate may unlock one more background when Preferences says it is time. The
 * wallpapers menu action opens a separate app if it is installed and a dialog otherwise.
 */
package com.ralrilor.android.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ralrilor.android.adapters.BackgroundGridAdapter;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.databinding.ActivityBackgroundsBinding;
import com.ralrilor.android.fragments.dialogs.WallpapersDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AgatApps;
import com.ralrilor.android.utils.Environment;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.Preferences;
import com.ralrilor.android.utils.WallpaperManager;
import com.ralrilor.android.utils.analytics.Analytics;
import com.ralrilor.android.utils.analytics.UserAction;

import javax.inject.Inject;

/** Displays a list of available wallpapers available for the application. */
public class BackgroundsActivity extends BaseActivity {

    /**
     * Public so the generated injector can assign it; trackUserAction skips tracking while it is
     * null.
     */
    @Inject
    public Analytics mAnalytics;

    private ActivityBackgroundsBinding binding;

    /**
     * Zero-based index shared by the preview, both apply buttons and Preferences.
     */
    private int selectedBackgroundIndex;

    /**
     * Set only when this onCreate unlocked a background, so setupPreview keeps that new index
     * instead of the saved one.
     */
    private boolean isNewBackgroundActivated;

    /**
     * Moves only the preview; the choice is not saved until the apply-background button is
     * pressed.
     */
    public void onSelection(int index) {
        selectedBackgroundIndex = index;
        updatePreview();
        trackUserAction(UserAction.BACKGROUND_SELECTED);
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupViews, because setupPreview reads isNewBackgroundActivated.
        handleBackgroundsActivation();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_backgrounds);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_open_wallpapers) {
            handleOpenWallpapersAction();
        }
        // The wallpapers item also falls through to the superclass, as do all other items.
        return super.onOptionsItemSelected(item);
    }

    private void handleOpenWallpapersAction() {
        if (Environment.isAppInstalled(this, AgatApps.WALLPAPERS)) {
            forwardToWallpapersApp();
        } else {
            openWallpapersDialog();
        }
    }

    private void forwardToWallpapersApp() {
        Environment.openAgatApp(this, AgatApps.WALLPAPERS);
        trackUserAction(UserAction.OPEN_WALLPAPERS);
    }

    private void openWallpapersDialog() {
        WallpapersDialog.newInstance().show(getSupportFragmentManager(), "WallpapersDialog");
        trackUserAction(UserAction.OPEN_WALLPAPERS_DIALOG);
    }

    private void handleBackgroundsActivation() {
        if (Preferences.isTimeToActivateAnotherBackground()) {
            isNewBackgroundActivated = true;
            // Example: with 3 active backgrounds at indices 0 to 2, the new one takes index 3, the
            // count becomes 4 and the preview opens on index 3. The activation is also recorded
            // for today.
            selectedBackgroundIndex = Preferences.getActiveBackgroundsCount();
            Preferences.setActiveBackgroundsCount(selectedBackgroundIndex + 1);
            Preferences.setBackgroundActivatedToday();
            Toast.makeText(this, R.string.toast_background_activated, Toast.LENGTH_SHORT).show();
            trackUserAction(UserAction.BACKGROUND_ACTIVATED);
        }
    }

    private void setupViews() {
        setupToolbar();
        setupRecyclerView();
        setupPreview();
        setupFabApplyWallpaper();
        setupFabApplyBackground();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.backgrounds_title);
    }

    private void setupRecyclerView() {
        // Four columns; fixed size lets RecyclerView skip relayout of itself when the adapter's
        // contents change.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(new BackgroundGridAdapter(this));
    }

    private void setupPreview() {
        // The saved index is used only when nothing was unlocked, and a newly unlocked index is
        // not saved until it is applied.
        if (!isNewBackgroundActivated) {
            selectedBackgroundIndex = Preferences.getSelectedBackgroundIndex();
        }
        ImageLoader.loadAppSelectionBackground(
                this, binding.backgroundPreview, selectedBackgroundIndex);
    }

    private void setupFabApplyWallpaper() {
        binding.fabApplyWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the index at click time, so it follows later selections.
                WallpaperManager.processImageAsWallpaper(selectedBackgroundIndex,
                        BackgroundsActivity.this);
            }
        });
    }

    private void setupFabApplyBackground() {
        binding.fabApplyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only place a selection is saved as the app background.
                Preferences.setSelectedBackgroundIndex(selectedBackgroundIndex);
                Toast.makeText(BackgroundsActivity.this, R.string.toast_background_updated,
                        Toast.LENGTH_SHORT).show();
                trackUserAction(UserAction.BACKGROUND_APPLIED);
            }
        });
    }

    /**
     * Timeline: from 0 to 300 ms the preview shrinks to nothing, at 300 ms the image for the
     * current index loads into the hidden view, and from 600 ms it grows back to full size over
     * 300 ms.
     */
    private void updatePreview() {
        scalePreviewImage(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadAppSelectionBackground(BackgroundsActivity.this,
                        binding.backgroundPreview, selectedBackgroundIndex);
            }
        }, 300);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scalePreviewImage(true);
            }
        }, 600);
    }

    /**
     * Both axes animate together over 300 ms from the view's current scale to 0 or 1.
     */
    private void scalePreviewImage(boolean isToScaleUp) {
        ObjectAnimator scaleX =
                ObjectAnimator.ofFloat(binding.backgroundPreview, "scaleX", isToScaleUp ? 1 : 0);
        scaleX.setDuration(300);
        ObjectAnimator scaleY =
                ObjectAnimator.ofFloat(binding.backgroundPreview, "scaleY", isToScaleUp ? 1 : 0);
        scaleY.setDuration(300);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(scaleX).with(scaleY);
        scaleSet.start();
    }

    /**
     * Skips tracking while mAnalytics has not been injected.
     */
    public void trackUserAction(UserAction userAction) {
        if (mAnalytics != null) {
            mAnalytics.trackUserAction(this, userAction, "Background selection");
        }
    }
}
