package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;

import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.DraftFragment;

public class DraftActivity extends BaseAdActivity {

    /**
     * A null alias starts the draft with no hero placed, like a plain Intent does.
     */
    public static Intent getStartingIntent(Context context, String heroAlias) {
        final Intent intent = new Intent(context, DraftActivity.class);
        intent.putExtra("heroAlias", heroAlias);
        return intent;
    }

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseFragment getFragmentInstance() {
        return DraftFragment.newInstance(getIntent().getStringExtra("heroAlias"));
    }

    @Override
    protected String getFragmentTag() {
        return DraftFragment.TAG;
    }
}
