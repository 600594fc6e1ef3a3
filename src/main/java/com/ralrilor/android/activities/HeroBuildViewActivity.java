package com.ralrilor.android.activities;

import android.view.MenuItem;

import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.HeroBuildViewFragment;

public class HeroBuildViewActivity extends BaseHeroBuildActivity {

    @Override
    public boolean isHeroBuildEditable() {
        return false;
    }

    @Override
    protected BaseFragment getFragmentInstance() {
        return HeroBuildViewFragment.newInstance(getHeroBuild());
    }

    @Override
    protected String getFragmentTag() {
        return HeroBuildViewFragment.class.getSimpleName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
