/*
 * Gives tests the objects that the application's Dagger component injects into fragments, by
 * building a fresh fragment, injecting it and reading the injected field. Controllers tied to the
 * builds screen come from BuildsFragment, item data from ItemsFragment, and hero CP and knowledge
 * data from HeropediaFragment. Each call repeats the injection on a new fragment.
 */
package com.ralrilor.android.fragments;

import com.ralrilor.android.BuilDota2Application;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.core.MechanicsEngine;
import com.ralrilor.android.core.UserKnowledgeEngine;
import com.ralrilor.android.dagger.ApplicationComponent;

import org.robolectric.RuntimeEnvironment;

/** What the app's Dagger graph injects into its screens, read for tests in other packages. */
public final class AppGraph {

    private AppGraph() {
    }

    /**
     * Requires the Robolectric application to be a BuilDota2Application; the cast fails otherwise.
     */
    private static ApplicationComponent component() {
        return ((BuilDota2Application) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /**
     * The fragment is never attached; it only serves as an injection target.
     */
    private static BuildsFragment builds() {
        final BuildsFragment fragment = new BuildsFragment();
        component().inject(fragment);
        return fragment;
    }

    private static HeropediaFragment heropedia() {
        final HeropediaFragment fragment = new HeropediaFragment();
        component().inject(fragment);
        return fragment;
    }

    public static HeroController heroController() {
        return builds().mHeroController;
    }

    public static HeroBuildController heroBuildController() {
        return builds().mHeroBuildController;
    }

    public static MechanicsEngine mechanicsEngine() {
        return builds().mMechanicsEngine;
    }

    public static ItemController itemController() {
        final ItemsFragment fragment = new ItemsFragment();
        component().inject(fragment);
        return fragment.mItemController;
    }

    public static HeroCpController heroCpController() {
        return heropedia().mHeroCpController;
    }

    public static HeroKnowledgeController heroKnowledgeController() {
        return heropedia().mHeroKnowledgeController;
    }

    public static UserKnowledgeEngine userKnowledgeEngine() {
        return heropedia().mUserKnowledgeEngine;
    }
}
