/*
 * Base class for fragments that show their own toolbar. Once the host activity exists, it installs
 * mToolbar as the support action bar, enables the home button, and shows the title from the
 * subclass's getTitle.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

public abstract class ToolbarFragment extends BaseFragment {

  Toolbar mToolbar;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Runs here rather than during view creation so that getBaseActivity and its action bar are
    // available. Subclasses can extend setupToolbar, as ItemsFragment does.
    setupToolbar();
  }

  protected void setupToolbar() {
    getBaseActivity().setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getTitle());
  }

  protected ActionBar getSupportActionBar() {
    return getBaseActivity().getSupportActionBar();
  }

  abstract String getTitle();
}
