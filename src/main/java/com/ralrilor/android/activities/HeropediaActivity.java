package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;

import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.HeropediaFragment;
import com.ralrilor.android.model.BuildsScreenType;
import com.ralrilor.android.model.Hero;

/**
 * Hosts HeropediaFragment and opens the screens its actions lead to.
 */
public class HeropediaActivity extends BaseAdActivity {

    public static Intent getStartingIntent(Context context, Hero hero, boolean isToCompare) {
        final Intent intent = new Intent(context, HeropediaActivity.class);
        intent.putExtra("hero", hero);
        intent.putExtra("isToCompare", isToCompare);
        return intent;
    }

    @Override
    protected BaseFragment getFragmentInstance() {
        return HeropediaFragment.newInstance((Hero) getIntent().getSerializableExtra("hero"),
                getIntent().getBooleanExtra("isToCompare", false));
    }

    @Override
    protected String getFragmentTag() {
        return HeropediaFragment.TAG;
    }

    public void onCompareClicked(Hero hero) {
        startActivity(CompareRequestActivity.getStartingIntent(this, hero));
    }

    public void onStartDraftClicked(String heroAlias) {
        startActivity(DraftActivity.getStartingIntent(this, heroAlias));
    }

    public void onMyBuildsClicked(String heroName) {
        startActivity(BuildsActivity.getStartingIntent(this, BuildsScreenType.MY_BUILDS, heroName));
    }
}
