/*
 * Looks up the recycler view and the start button in the inflated layout. It stores the recycler
 * view on the fragment and sends debounced clicks on the button to startGame. unbind undoes this
 * and then clears the parent bindings.
 */
package com.ralrilor.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class CounterPickerFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  private CounterPickerFragment target;

  private View buttonStartGame;

  public CounterPickerFragment_ViewBinding(final CounterPickerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_start_game, "method 'startGame'");
    buttonStartGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startGame();
      }
    });
  }

  @Override
  public void unbind() {
    CounterPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;

    buttonStartGame.setOnClickListener(null);
    buttonStartGame = null;

    super.unbind();
  }
}
