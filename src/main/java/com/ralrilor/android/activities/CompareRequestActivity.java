package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;

import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.HeroSelectionPagerFragment;
import com.ralrilor.android.model.Hero;

/**
 * Lets the user pick a second hero; a tap opens CompareDisplayActivity through
 * BaseActivity.onHeropediaHeroSelected, because the grid gets the first hero as initial hero.
 */
public class CompareRequestActivity extends BaseAdActivity {

    public static Intent getStartingIntent(Context context, Hero hero) {
        final Intent intent = new Intent(context, CompareRequestActivity.class);
        intent.putExtra("hero", hero);
        return intent;
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseFragment getFragmentInstance() {
        return HeroSelectionPagerFragment.newInstance(
                (Hero) getIntent().getSerializableExtra("hero"), false);
    }

    @Override
    protected String getFragmentTag() {
        return HeroSelectionPagerFragment.TAG;
    }
}
