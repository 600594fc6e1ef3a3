/*
 * Wires a CounterPickerHeroPickDialog to its inflated layout. The constructor finds the recycler,
 * search field and title view, assigns them into the dialog's fields, and hooks the clear view to
 * clearSearch. unbind reverses this once, nulling the fields and detaching the click listener.
 */
package com.ralrilor.android.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class CounterPickerHeroPickDialog_ViewBinding implements Unbinder {
  private CounterPickerHeroPickDialog target;

  /**
   * Kept so unbind can detach the click listener from the clear view.
   */
  private View view2131296389;

  @UiThread
  public CounterPickerHeroPickDialog_ViewBinding(final CounterPickerHeroPickDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.hero_name, "field 'mSearch'", EditText.class);
    target.mHeroName = Utils.findRequiredViewAsType(source, android.support.compat.R.id.title, "field 'mHeroName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'clearSearch'");
    view2131296389 = view;
    // A debouncing listener drops rapid repeat taps, so clearSearch runs once per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CounterPickerHeroPickDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearch = null;
    target.mHeroName = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
