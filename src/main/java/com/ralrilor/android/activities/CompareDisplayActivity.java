package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrilor.android.fragments.HeropediaFragment;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;

/**
 * Two heroes one above the other, each in a HeropediaFragment in compare mode. It extends
 * HeropediaActivity because HeropediaFragment casts its host to that class.
 */
public class CompareDisplayActivity extends HeropediaActivity {

    public static Intent getStartingIntent(Context context, Hero selectedHero, Hero otherHero) {
        final Intent intent = new Intent(context, CompareDisplayActivity.class);
        intent.putExtra("selectedHero", selectedHero);
        intent.putExtra("otherHero", otherHero);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.compare_left_container, HeropediaFragment.newInstance(
                            (Hero) getIntent().getSerializableExtra("selectedHero"), true))
                    .add(R.id.compare_right_container, HeropediaFragment.newInstance(
                            (Hero) getIntent().getSerializableExtra("otherHero"), true))
                    .commit();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_compare_display;
    }

    @Override
    protected boolean isReplaceFragment() {
        return false;
    }
}
