/*
 * Connects BuildsFragment to its inflated layout. The constructor looks up the four required views
 * by id, stores them in the fragment's fields, and wires the add-build button to addBuild through
 * a debouncing click listener. unbind reverses this: it clears the fields and the click listener,
 * then calls the parent binding's unbind.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class BuildsFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  private BuildsFragment target;

  /**
   * Keeps the add-build button so unbind can detach its listener.
   */
  private View view2131296356;

  @UiThread
  public BuildsFragment_ViewBinding(final BuildsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw here, when the binding is
    // made.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_add_build, "method 'addBuild'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBuild();
      }
    });
  }

  @Override
  public void unbind() {
    BuildsFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mEmptyText = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;

    super.unbind();
  }
}
