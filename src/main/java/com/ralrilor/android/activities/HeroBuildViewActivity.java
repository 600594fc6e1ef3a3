package com.ralrilor.android.activities;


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
}
