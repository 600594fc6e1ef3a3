package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

/**
 * Binds the description field; binding fails if the view is missing or is not an EditText.
 */
public class SaveHeroCpRelationEditDialog_ViewBinding implements Unbinder {
  private SaveHeroCpRelationEditDialog target;

  @UiThread
  public SaveHeroCpRelationEditDialog_ViewBinding(SaveHeroCpRelationEditDialog target, View source) {
    this.target = target;

    target.mRelationDescription = Utils.findRequiredViewAsType(source, R.id.counter_relation_description, "field 'mRelationDescription'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveHeroCpRelationEditDialog target = this.target;
    // A second unbind throws. The target reference is cleared before its field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelationDescription = null;
  }
}
