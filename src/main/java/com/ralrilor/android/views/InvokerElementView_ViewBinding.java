/*
 * Fills the view's name text and picture fields from the inflated children with ids name and
 * picture, and clears both on unbind.
 */
package com.ralrilor.android.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class InvokerElementView_ViewBinding implements Unbinder {
  private InvokerElementView target;

  public InvokerElementView_ViewBinding(InvokerElementView target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mElementImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mElementImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvokerElementView target = this.target;
    // Only the first unbind clears the fields; target is nulled at once, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mElementImageView = null;
  }
}
