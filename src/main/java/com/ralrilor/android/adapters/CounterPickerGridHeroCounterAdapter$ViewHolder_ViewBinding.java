/*
 * Connects the hero grid item's view holder to its layout. The constructor finds the avatar and
 * name views by id in the row and stores them in the holder, and unbind nulls both fields. A
 * second unbind throws because target is already cleared.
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

public class CounterPickerGridHeroCounterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CounterPickerGridHeroCounterAdapter.ViewHolder target;

  @UiThread
  public CounterPickerGridHeroCounterAdapter$ViewHolder_ViewBinding(
      CounterPickerGridHeroCounterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing or belongs to another view type.
    target.mHeroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'mHeroAvatar'", ImageView.class);
    target.mHeroName = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mHeroName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounterPickerGridHeroCounterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroAvatar = null;
    target.mHeroName = null;
  }
}
