/*
 * Looks up the hero build name EditText in a source view and stores it on SaveHeroBuildDialog.
 * Unbind clears it, and a second unbind throws IllegalStateException.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class SaveHeroBuildDialog_ViewBinding implements Unbinder {
  private SaveHeroBuildDialog target;

  @UiThread
  public SaveHeroBuildDialog_ViewBinding(SaveHeroBuildDialog target, View source) {
    this.target = target;

    // The quoted field description is what the lookup's error names if the id is missing or the
    // view is not an EditText.
    target.mHeroBuildName = Utils.findRequiredViewAsType(source, R.id.hero_build_name, "field 'mHeroBuildName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveHeroBuildDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeroBuildName = null;
  }
}
