package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.ralrilor.android.fragments.BuildsFragment;
import com.ralrilor.android.model.BuildsScreenType;

public class BuildsActivity extends BaseActivity {

    public static Intent getStartingIntent(Context context,
            BuildsScreenType buildsScreenType, String heroName) {
        final Intent intent = new Intent(context, BuildsActivity.class);
        intent.putExtra("buildsScreenType", buildsScreenType);
        intent.putExtra("heroName", heroName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores BuildsFragment itself. Adding it again here
        // would create a second copy.
        if (savedInstanceState == null) {
            final BuildsScreenType buildsScreenType = (BuildsScreenType)
                    getIntent().getSerializableExtra("buildsScreenType");
            final String heroName = getIntent().getStringExtra("heroName");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content,
                            BuildsFragment.newInstance(buildsScreenType, heroName, true),
                            BuildsFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's up arrow only closes this screen; it does not navigate to a parent
            // activity.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
}
