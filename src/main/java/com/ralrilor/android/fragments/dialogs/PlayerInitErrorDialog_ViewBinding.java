/*
 * Hooks two views in a PlayerInitErrorDialog's layout to its methods: the download view calls
 * startPlayMarket and the close view calls closeDialog. Each uses a debouncing listener that drops
 * rapid repeat taps. No fields are bound, so unbind only clears target and detaches both
 * listeners.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class PlayerInitErrorDialog_ViewBinding implements Unbinder {
  private PlayerInitErrorDialog target;

  /**
   * Both views are kept so unbind can remove their click listeners.
   */
  private View view2131296440;

  private View view2131296392;

  @UiThread
  public PlayerInitErrorDialog_ViewBinding(final PlayerInitErrorDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.download, "method 'startPlayMarket'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlayMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'closeDialog'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first call target is null, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
