/*
 * Connects the hero description grid item's holder to its layout. The constructor finds the avatar
 * and name views by id and assigns them to the holder, and unbind nulls them. unbind clears target
 * first, so calling it twice throws.
 */
package com.ralrilor.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class CounterPickerGridHeroDescAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CounterPickerGridHeroDescAdapter.ViewHolder target;

  @UiThread
  public CounterPickerGridHeroDescAdapter$ViewHolder_ViewBinding(
      CounterPickerGridHeroDescAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field.
    target.mHeroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'mHeroAvatar'", ImageView.class);
    target.mHeroName = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mHeroName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounterPickerGridHeroDescAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroAvatar = null;
    target.mHeroName = null;
  }
}
