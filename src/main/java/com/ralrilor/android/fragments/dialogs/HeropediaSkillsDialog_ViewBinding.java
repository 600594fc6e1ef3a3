/*
 * Finds the avatar, name, talent icon and recycler view in a HeropediaSkillsDialog's layout and
 * assigns them into the dialog's fields. unbind nulls them again and can run only once, because it
 * clears target first and throws on a repeat call. Each lookup fails, naming the field, if the
 * view is absent or has another class.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class HeropediaSkillsDialog_ViewBinding implements Unbinder {
  private HeropediaSkillsDialog target;

  @UiThread
  public HeropediaSkillsDialog_ViewBinding(HeropediaSkillsDialog target, View source) {
    this.target = target;

    target.mHeroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'mHeroAvatar'", ImageView.class);
    target.mHeroName = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mHeroName'", TextView.class);
    target.mHeroTalents = Utils.findRequiredViewAsType(source, R.id.hero_talents, "field 'mHeroTalents'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeropediaSkillsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroAvatar = null;
    target.mHeroName = null;
    target.mHeroTalents = null;
    // Clearing the view fields lets the dialog drop its references to the view tree.
    target.mRecyclerView = null;
  }
}
