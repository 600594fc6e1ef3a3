/*
 * Copies the level icon and three level text views from a source view into a UserLevelDialog's
 * fields, and clears them again on unbind. Each lookup throws, naming the quoted field, if its id
 * is missing or the view has the wrong type. A second unbind throws IllegalStateException because
 * the target is cleared first.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class UserLevelDialog_ViewBinding implements Unbinder {
  private UserLevelDialog target;

  @UiThread
  public UserLevelDialog_ViewBinding(UserLevelDialog target, View source) {
    this.target = target;

    target.mUserLevelIcon = Utils.findRequiredViewAsType(source, R.id.image_user_level, "field 'mUserLevelIcon'", ImageView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", TextView.class);
    target.mTotalKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.total_knowledge_points, "field 'mTotalKnowledgePoints'", TextView.class);
    target.mPointsToNextLevel = Utils.findRequiredViewAsType(source, R.id.points_to_next_level, "field 'mPointsToNextLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the dialog no longer references any of the four views.
    target.mUserLevelIcon = null;
    target.mUserLevel = null;
    target.mTotalKnowledgePoints = null;
    target.mPointsToNextLevel = null;
  }
}
