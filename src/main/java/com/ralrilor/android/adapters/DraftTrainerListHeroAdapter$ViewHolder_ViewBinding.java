/*
 * Connects the three views of a draft trainer list row to its holder and later releases them. The
 * constructor looks up the left and right relation lists and the avatar by id in the row view, and
 * fails if any is missing or of the wrong type. unbind clears the same fields.
 */
package com.ralrilor.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class DraftTrainerListHeroAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DraftTrainerListHeroAdapter.ViewHolder target;

  @UiThread
  public DraftTrainerListHeroAdapter$ViewHolder_ViewBinding(DraftTrainerListHeroAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.heroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'heroAvatar'", ImageView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'mRecyclerViewRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftTrainerListHeroAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding: the first call nulls target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLeft = null;
    target.heroAvatar = null;
    target.mRecyclerViewRight = null;
  }
}
