/*
 * Attaches the views of the draft trainer screen to the fields of a DraftTrainerFragment, then
 * detaches them again. The constructor lets the parent binding run first. It then looks up each
 * view in source by id, casting some of them to Toolbar, RecyclerView or TextView. unbind works in
 * the reverse order: it nulls this class's fields and only then calls the parent's unbind. A
 * binding can be cleared once; a second unbind throws.
 */
package com.ralrilor.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class DraftTrainerFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; a null value here marks the bindings as already cleared.
   */
  private DraftTrainerFragment target;

  public DraftTrainerFragment_ViewBinding(DraftTrainerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if source has no view with that id, and the quoted field name appears in
    // the error message; the cast variant also checks the view's type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'mRecyclerViewRight'", RecyclerView.class);
    // Plain findRequiredView applies no cast, so these fields receive the found view as a generic
    // View.
    target.mAnswerButtonsContainer = Utils.findRequiredView(source, R.id.answer_buttons_container, "field 'mAnswerButtonsContainer'");
    target.mButtonLeftTeam = Utils.findRequiredView(source, R.id.button_left_team, "field 'mButtonLeftTeam'");
    target.mButtonRightTeam = Utils.findRequiredView(source, R.id.button_right_team, "field 'mButtonRightTeam'");
    target.mVersusContainer = Utils.findRequiredView(source, R.id.versus_container, "field 'mVersusContainer'");
    target.mYourPickCounters = Utils.findRequiredViewAsType(source, R.id.your_pick_counters, "field 'mYourPickCounters'", TextView.class);
    target.mYourPickCombos = Utils.findRequiredViewAsType(source, R.id.your_pick_combos, "field 'mYourPickCombos'", TextView.class);
    target.mYourTeamWinrate = Utils.findRequiredViewAsType(source, R.id.your_team_winrate, "field 'mYourTeamWinrate'", TextView.class);
    target.mAnswerCorrect = Utils.findRequiredView(source, R.id.answer_correct, "field 'mAnswerCorrect'");
    target.mAnswerWrong = Utils.findRequiredView(source, R.id.answer_wrong, "field 'mAnswerWrong'");
    target.mEnemyTeamWinrate = Utils.findRequiredViewAsType(source, R.id.enemy_team_winrate, "field 'mEnemyTeamWinrate'", TextView.class);
    target.mEnemyPickCounters = Utils.findRequiredViewAsType(source, R.id.enemy_pick_counters, "field 'mEnemyPickCounters'", TextView.class);
    target.mEnemyPickCombos = Utils.findRequiredViewAsType(source, R.id.enemy_pick_combos, "field 'mEnemyPickCombos'", TextView.class);
  }

  @Override
  public void unbind() {
    DraftTrainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so even a call that gets this far leaves the
    // next unbind to hit the guard above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerViewLeft = null;
    target.mRecyclerViewRight = null;
    target.mAnswerButtonsContainer = null;
    target.mButtonLeftTeam = null;
    target.mButtonRightTeam = null;
    target.mVersusContainer = null;
    target.mYourPickCounters = null;
    target.mYourPickCombos = null;
    target.mYourTeamWinrate = null;
    target.mAnswerCorrect = null;
    target.mAnswerWrong = null;
    target.mEnemyTeamWinrate = null;
    target.mEnemyPickCounters = null;
    target.mEnemyPickCombos = null;

    // The parent is unbound last, mirroring the constructor, where the parent bound first.
    super.unbind();
  }
}
