package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ralrilor.android.BuilDota2Application;
import com.ralrilor.android.adapters.BaseHeroSelectionAdapter;
import com.ralrilor.android.adapters.HeroSelectionGridHeroAdapter;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.CounterPickerFragment;
import com.ralrilor.android.fragments.CounterPickerRelationFragment;
import com.ralrilor.android.fragments.DraftFragment;
import com.ralrilor.android.fragments.dialogs.AbilityTooltipDialog;
import com.ralrilor.android.fragments.dialogs.AdsExtraDialog;
import com.ralrilor.android.fragments.dialogs.ItemTooltipDialog;
import com.ralrilor.android.fragments.dialogs.TalentTreeTooltipDialog;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.utils.MediaPlayerManager;
import com.ralrilor.android.utils.UnlockerUtils;
import com.ralrilor.android.utils.analytics.Analytics;
import com.ralrilor.android.utils.analytics.UserAction;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

/**
 * Base view component for activities.
 * <p/>
 * uses to place some common actions for the whole application.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements CounterPickerRelationFragment.Listener, ItemTooltipDialog.Listener,
            TalentTreeTooltipDialog.Listener {

    /**
     * Each of these fields stays null unless a subclass overrides inject(), which is why
     * releaseMediaPlayerManager() and trackUserAction() check for null first.
     */
    HeroKnowledgeController mHeroKnowledgeController;
    public Analytics mAnalytics;
    MediaPlayerManager mMediaPlayerManager;

    private BaseHeroSelectionAdapter.ViewHolder mHolder;
    /**
     * Counts advert-triggering actions for this activity instance only. It starts again from 0
     * whenever the activity is recreated.
     */
    private int actionsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate(), so subclasses can use the injected fields from
        // their own onCreate() onward.
        super.onCreate(savedInstanceState);
        final ApplicationComponent component = getApplicationComponent();
        inject(component);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs on pause, save, stop and destroy. Playback is therefore stopped as soon as
        // the activity leaves the foreground, whichever callback arrives first.
        releaseMediaPlayerManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseMediaPlayerManager();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        releaseMediaPlayerManager();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseMediaPlayerManager();
    }

    private void releaseMediaPlayerManager() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.completeStopAndRelease();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens right after inflation, so subclasses that call setContentView() get
        // their @BindView fields filled without binding themselves.
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes every view inflated by this activity pass through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The default does nothing, so an activity that does not override this keeps all injected
     * fields null.
     */
    protected void inject(ApplicationComponent component) {
        // Override this to inject child views of this base view.
    }

    public ApplicationComponent getApplicationComponent() {
        return ((BuilDota2Application) getApplication()).getApplicationComponent();
    }

    // region tooltip dialogs

    public void showAbilityTooltipDialog(Ability ability, boolean isEnabledEasyUnlocker) {
        // Checking the tag first keeps repeated taps from stacking several copies of the same
        // dialog.
        if (isDialogNotShown(AbilityTooltipDialog.TAG)) {
            AbilityTooltipDialog.newInstance(ability, isEnabledEasyUnlocker)
                    .show(getSupportFragmentManager(), AbilityTooltipDialog.TAG);
        }
    }

    @Override public void showItemTooltipDialog(String itemName, boolean isEnabledEasyUnlocker) {
        // Only counts toward the advert threshold while the app is locked.
        if (UnlockerUtils.isLocked(this)) {
            handleActionsCount(UserAction.ENTER_BY_ITEMS);
        }

        ItemTooltipDialog.newInstance(itemName, isEnabledEasyUnlocker)
                .show(getSupportFragmentManager(), ItemTooltipDialog.TAG);
    }

    public void showTalentTreeTooltipDialog(String heroAlias, HeroBuild heroBuild) {
        if (isDialogNotShown(TalentTreeTooltipDialog.TAG)) {
            TalentTreeTooltipDialog.newInstance(heroAlias, heroBuild)
                    .show(getSupportFragmentManager(), TalentTreeTooltipDialog.TAG);
        }
    }

    @Override public void onTalentTrained() {
        // Override in child views that needs to track callback from user actions.
    }

    // endregion

    // region heropedia

    public void onDraftHeroSelected(String heroName) {
        if (UnlockerUtils.isLocked(this)) {
            handleActionsCount(UserAction.ENTER_BY_DRAFT_HERO);
        }

        final DraftFragment fragment =
                (DraftFragment) getSupportFragmentManager().findFragmentByTag(DraftFragment.TAG);
        if (fragment != null) {
            fragment.showHeroCounterDescDialog(heroName, 1);
        }
    }

    /**
     * A null selectedHero opens the heropedia for the holder's hero. The holder is kept so
     * onActivityResult can refresh it. A non-null hero opens a comparison between it and the
     * holder's hero.
     */
    public void onHeropediaHeroSelected(BaseHeroSelectionAdapter.ViewHolder holder, Hero selectedHero) {
        if (selectedHero == null) {
            if (UnlockerUtils.isLocked(this)) {
                handleActionsCount(UserAction.ENTER_BY_HEROES);
            }
            mHolder = holder;
            // Request code 1000 must match the check in onActivityResult.
            startActivityForResult(HeropediaActivity.getStartingIntent(this, holder.mHero, false), 1000);
        } else {
            startActivity(CompareDisplayActivity.getStartingIntent(this, selectedHero, holder.mHero));
        }
    }

    // endregion

    // region counter picker

    @Override
    public void onHeroCpUpdate() {
        final CounterPickerFragment fragment = (CounterPickerFragment)
                getSupportFragmentManager().findFragmentByTag(CounterPickerFragment.TAG);
        if (fragment != null) {
            fragment.onHeroCpUpdate();
        }
    }

    // endregion

    // region supplementary

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs whatever the result code is, so the holder's knowledge state is re-read even
        // if the heropedia screen was cancelled. It also clears the shared static initial-compare
        // hero.
        if (1000 == requestCode && mHolder != null) {
            HeroSelectionGridHeroAdapter.mInitialHeroToCompare = null;
            mHolder.handleHeroKnowledgeState(
                    this, mHeroKnowledgeController.getHeroKnowledge(mHolder.mHero.alias));
        }
    }

    /**
     * Returns true when no fragment with this tag is attached to the support fragment manager.
     */
    boolean isDialogNotShown(String dialogTag) {
        return getSupportFragmentManager().findFragmentByTag(dialogTag) == null;
    }

    protected Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    // endregion

    // region Advert

    public void trackUserAction(UserAction action, String location) {
        if (mAnalytics != null) {
            mAnalytics.trackUserAction(this, action, location);
        }
    }

    /**
     * Shows an advert on every 8th counted action. For example, counts 8 and 16 trigger it, while
     * 1 to 7 and 9 to 15 do not.
     */
    private void handleActionsCount(UserAction action) {
        actionsCount++;
        if (actionsCount % 8 == 0) {
            selectAndDisplayAdvert();
            trackUserAction(action, "Advert screen");
        }
    }

    /**
     * Chooses between the shop advert screen and the extra-ads dialog.
     */
    private void selectAndDisplayAdvert() {
        // nextInt(2) returns 0 or 1, so rand is 1 or 2.
        final int rand = new Random().nextInt(2) + 1;
        if (rand > 1) {
            startActivity(ShopAdvertActivity.getStartingIntent(this, false));
        } else {
            new AdsExtraDialog().show(getFragmentManager(), "AdsExtraDialog");
            trackUserAction(UserAction.ADVERT_EXTRA_SHOW, "Advert screen");
        }
    }

    // endregion

}
