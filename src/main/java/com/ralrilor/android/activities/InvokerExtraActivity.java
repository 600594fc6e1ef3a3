package com.ralrilor.android.activities;

import android.os.Bundle;

import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.InvokerExtraFragment;
import com.ralrilor.android.model.HeroBuild;

/**
 * Hosts InvokerExtraFragment for the "heroBuild" extra. The fragment has no toolbar, so this
 * activity uses the theme's action bar for its title and up arrow.
 */
public class InvokerExtraActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected BaseFragment getFragmentInstance() {
        return (BaseFragment) InvokerExtraFragment.newInstance(
                (HeroBuild) getIntent().getSerializableExtra("heroBuild"));
    }

    @Override
    protected String getFragmentTag() {
        return InvokerExtraFragment.TAG;
    }
}
