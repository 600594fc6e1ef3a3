/*
 * Declares the app-wide Dagger component built from ApplicationModule. Each inject method lets an
 * activity, fragment, dialog, adapter or the sync adapter receive its @Inject fields from one
 * object graph. Because the component is @Singleton, each @Singleton provider in the module yields
 * one shared instance per component object. Callers must therefore reach the same component
 * instance to share state such as session storage.
 */
package com.ralrilor.android.dagger;

import com.ralrilor.android.activities.AddBuildActivity;
import com.ralrilor.android.activities.AppSelectionActivity;
import com.ralrilor.android.activities.BackgroundsActivity;
import com.ralrilor.android.activities.ChatActivity;
import com.ralrilor.android.activities.CompareRequestActivity;
import com.ralrilor.android.activities.DraftActivity;
import com.ralrilor.android.activities.LoadingActivity;
import com.ralrilor.android.activities.LoginActivity;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.activities.SettingsActivity;
import com.ralrilor.android.activities.WebViewActivity;
import com.ralrilor.android.adapters.CounterPickerGridHeroCounterAdapter;
import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.BaseHeroBuildFragment;
import com.ralrilor.android.fragments.BaseHeroCalculationFragment;
import com.ralrilor.android.fragments.BuildsFragment;
import com.ralrilor.android.fragments.CounterPickerFragment;
import com.ralrilor.android.fragments.CounterPickerRelationFragment;
import com.ralrilor.android.fragments.DraftFragment;
import com.ralrilor.android.fragments.DraftQuickSelectionFragment;
import com.ralrilor.android.fragments.DraftTrainerFragment;
import com.ralrilor.android.fragments.HeroSelectionFragment;
import com.ralrilor.android.fragments.HeroSelectionPagerFragment;
import com.ralrilor.android.fragments.HeropediaFragment;
import com.ralrilor.android.fragments.InvokerExtraFragment;
import com.ralrilor.android.fragments.ItemsFragment;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.fragments.dialogs.ItemTooltipDialog;
import com.ralrilor.android.fragments.dialogs.TalentTreeTooltipDialog;
import com.ralrilor.android.fragments.dialogs.UnlockerForwardingDialog;
import com.ralrilor.android.fragments.dialogs.UserLevelDialog;
import com.ralrilor.android.sync.SyncAdapter;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * A class that injects itself needs a method taking its own type here, and Dagger fills only
     * the fields visible from that declared parameter type.
     */
    void inject(AddBuildActivity activity);

    void inject(AppSelectionActivity activity);

    void inject(BackgroundsActivity activity);

    void inject(ChatActivity activity);

    void inject(CompareRequestActivity activity);

    void inject(DraftActivity activity);

    void inject(LoadingActivity activity);

    void inject(LoginActivity activity);

    void inject(NavigationDrawerActivity activity);

    void inject(SettingsActivity activity);

    void inject(WebViewActivity activity);

    void inject(CounterPickerGridHeroCounterAdapter adapter);

    void inject(BaseFragment fragment);

    void inject(BaseHeroBuildFragment fragment);

    void inject(BaseHeroCalculationFragment fragment);

    void inject(BuildsFragment fragment);

    void inject(CounterPickerFragment fragment);

    void inject(CounterPickerRelationFragment fragment);

    void inject(DraftFragment fragment);

    void inject(DraftQuickSelectionFragment fragment);

    void inject(DraftTrainerFragment fragment);

    void inject(HeroSelectionFragment fragment);

    void inject(HeroSelectionPagerFragment fragment);

    void inject(HeropediaFragment fragment);

    void inject(InvokerExtraFragment fragment);

    void inject(ItemsFragment fragment);

    void inject(CounterPickerHeroDescDialog fragment);

    void inject(CounterPickerHeroPickDialog fragment);

    void inject(ItemTooltipDialog fragment);

    void inject(TalentTreeTooltipDialog fragment);

    void inject(UnlockerForwardingDialog fragment);

    void inject(UserLevelDialog fragment);

    /**
     * SyncAdapter is filled from the same graph as the UI classes, so any singletons it asks for
     * are the same instances the activities receive, provided the same component object is used.
     */
    void inject(SyncAdapter syncAdapter);
}
