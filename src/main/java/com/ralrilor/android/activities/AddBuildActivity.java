package com.ralrilor.android.activities;

import android.app.Activity;
import android.content.Intent;

import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.HeroSelectionPagerFragment;

/**
 * Hero selection for a new build: a tapped hero opens HeroBuildEditActivity with request code
 * 100 (HeroSelectionGridHeroAdapter), and a saved build closes this screen too.
 */
public class AddBuildActivity extends BaseAdActivity {

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseFragment getFragmentInstance() {
        return HeroSelectionPagerFragment.newInstance(null, true);
    }

    @Override
    protected String getFragmentTag() {
        return HeroSelectionPagerFragment.TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
