package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.HeroBuildEditFragment;
import com.ralrilor.android.fragments.dialogs.ItemBuildNameDialog;
import com.ralrilor.android.fragments.dialogs.SaveHeroBuildDialog;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroBuild;

/**
 * Hosts HeroBuildEditFragment. The dialogs call back on the activity, which passes each call on
 * to the fragment.
 */
public class HeroBuildEditActivity extends BaseHeroBuildActivity
        implements SaveHeroBuildDialog.Listener, ItemBuildNameDialog.Listener {

    private static final String TAG = HeroBuildEditFragment.class.getSimpleName();

    public static Intent getStartingIntent(Context context, Hero hero) {
        final Intent intent = new Intent(context, HeroBuildEditActivity.class);
        intent.putExtra("heroBuild", new HeroBuild(hero.alias));
        return intent;
    }

    @Override
    public boolean isHeroBuildEditable() {
        return true;
    }

    @Override
    protected BaseFragment getFragmentInstance() {
        return HeroBuildEditFragment.newInstance(getHeroBuild());
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    private HeroBuildEditFragment getFragment() {
        return (HeroBuildEditFragment) getFragmentByTag(TAG);
    }

    @Override
    public void onHeroBuildSaveConfirmed(String name) {
        getFragment().onHeroBuildSaveConfirmed(name);
    }

    @Override
    public void onHeroBuildSaveDiscarded() {
        getFragment().onHeroBuildSaveDiscarded();
    }

    @Override
    public void onItemBuildNameChanged(int index, String name) {
        getFragment().onItemBuildNameChanged(index, name);
    }

    @Override
    public void onTalentTrained() {
        getFragment().onTalentTrained();
    }

    /**
     * The fragment asks to save a changed build and otherwise finishes the activity.
     */
    @Override
    public void onBackPressed() {
        getFragment().onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes the same way as back, so changes are not dropped without the save prompt.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
