/*
 * Looks up the five views a HeroBioDialog needs in its inflated layout and stores them in the
 * dialog's fields. unbind clears them again so the dialog stops referencing the view tree. A
 * missing view, or one of the wrong class, makes the lookup fail, and the quoted field name
 * identifies which one.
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

public class HeroBioDialog_ViewBinding implements Unbinder {
  private HeroBioDialog target;

  @UiThread
  public HeroBioDialog_ViewBinding(HeroBioDialog target, View source) {
    this.target = target;

    target.mHeroAvatar = Utils.findRequiredViewAsType(source, R.id.hero_avatar, "field 'mHeroAvatar'", ImageView.class);
    target.mHeroName = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mHeroName'", TextView.class);
    target.mButtonBio = Utils.findRequiredViewAsType(source, R.id.button_bio, "field 'mButtonBio'", TextView.class);
    target.mButtonTips = Utils.findRequiredViewAsType(source, R.id.button_tips, "field 'mButtonTips'", TextView.class);
    target.mTextArea = Utils.findRequiredViewAsType(source, android.support.compat.R.id.text, "field 'mTextArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeroBioDialog target = this.target;
    // Nulling target below makes a second unbind throw rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroAvatar = null;
    target.mHeroName = null;
    target.mButtonBio = null;
    target.mButtonTips = null;
    target.mTextArea = null;
  }
}
