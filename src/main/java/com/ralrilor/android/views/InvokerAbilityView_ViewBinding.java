/*
 * Fills the view's two image fields from the inflated children with ids picture and spheres, and
 * clears them again on unbind.
 */
package com.ralrilor.android.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class InvokerAbilityView_ViewBinding implements Unbinder {
  private InvokerAbilityView target;

  public InvokerAbilityView_ViewBinding(InvokerAbilityView target, View source) {
    this.target = target;

    target.mAbilityImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mAbilityImageView'", ImageView.class);
    target.mSpheresImageView = Utils.findRequiredViewAsType(source, R.id.spheres, "field 'mSpheresImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvokerAbilityView target = this.target;
    // Unbinding works once: target is nulled first, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAbilityImageView = null;
    target.mSpheresImageView = null;
  }
}
