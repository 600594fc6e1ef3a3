/*
 * Connects DraftFragment to its inflated layout and tears that connection down again. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It also
 * gives the ten player slots and the team-relations button debounced click listeners that forward
 * to the fragment. unbind reverses all of this exactly once, so it must follow the constructor and
 * must not be called twice.
 */
package com.ralrilor.android.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.views.ViewPagerNoAutofill;

public class DraftFragment_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and cleared first thing in unbind, so a null here means the
   * bindings are already gone and a second unbind throws.
   */
  private DraftFragment target;

  /**
   * The slot and button views are kept only so unbind can detach their listeners; the fragment
   * itself has no fields for them.
   */
  private View player1SlotView;

  private View player2SlotView;

  private View player3SlotView;

  private View player4SlotView;

  private View player5SlotView;

  private View player6SlotView;

  private View player7SlotView;

  private View player8SlotView;

  private View player9SlotView;

  private View player10SlotView;

  private View buttonTeamRelationsView;

  /**
   * Lookups use ButterKnife's required-view helpers, which fail with the given description string
   * if the layout has no view with that id, so every id below must exist in the layout.
   */
  public DraftFragment_ViewBinding(final DraftFragment target, View source) {
    this.target = target;

    View view;
    target.mYourPickCounters = Utils.findRequiredViewAsType(source, R.id.your_pick_counters, "field 'mYourPickCounters'", TextView.class);
    target.mEnemyPickCounters = Utils.findRequiredViewAsType(source, R.id.enemy_pick_counters, "field 'mEnemyPickCounters'", TextView.class);
    target.mYourPickCombos = Utils.findRequiredViewAsType(source, R.id.your_pick_combos, "field 'mYourPickCombos'", TextView.class);
    target.mEnemyPickCombos = Utils.findRequiredViewAsType(source, R.id.enemy_pick_combos, "field 'mEnemyPickCombos'", TextView.class);
    target.mYourTeamWinRate = Utils.findRequiredViewAsType(source, R.id.your_team_winrate, "field 'mYourTeamWinRate'", TextView.class);
    target.mEnemyTeamWinRate = Utils.findRequiredViewAsType(source, R.id.enemy_team_winrate, "field 'mEnemyTeamWinRate'", TextView.class);
    // These three are fetched as plain View with no type cast, so the layout may use any view
    // class for them.
    target.mQuickSelectionContainer = Utils.findRequiredView(source, R.id.quick_selection_container, "field 'mQuickSelectionContainer'");
    target.mDraftQuickSelection = Utils.findRequiredView(source, R.id.draft_quick_selection, "field 'mDraftQuickSelection'");
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPagerNoAutofill.class);
    target.mExtraRowsContainer = Utils.findRequiredView(source, R.id.extra_rows_container, "field 'mExtraRowsContainer'");
    // All ten slots route to the same pickHero method; the clicked view is passed through so
    // pickHero can tell which slot was tapped.
    view = Utils.findRequiredView(source, R.id.player1_slot, "method 'pickHero'");
    player1SlotView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a fast double tap on a slot triggers pickHero once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player2_slot, "method 'pickHero'");
    player2SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player3_slot, "method 'pickHero'");
    player3SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player4_slot, "method 'pickHero'");
    player4SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player5_slot, "method 'pickHero'");
    player5SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player6_slot, "method 'pickHero'");
    player6SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player7_slot, "method 'pickHero'");
    player7SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player8_slot, "method 'pickHero'");
    player8SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player9_slot, "method 'pickHero'");
    player9SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player10_slot, "method 'pickHero'");
    player10SlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickHero(p0);
      }
    });
    // The team-relations handler takes no argument, so the clicked view is dropped here.
    view = Utils.findRequiredView(source, R.id.button_team_relations, "method 'openTeamRelations'");
    buttonTeamRelationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTeamRelations();
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local and null the field before doing any other work, so that a repeated unbind
    // hits the IllegalStateException instead of touching cleared fields.
    DraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be released while the fragment instance lives
    // on, for example on the back stack.
    target.mYourPickCounters = null;
    target.mEnemyPickCounters = null;
    target.mYourPickCombos = null;
    target.mEnemyPickCombos = null;
    target.mYourTeamWinRate = null;
    target.mEnemyTeamWinRate = null;
    target.mQuickSelectionContainer = null;
    target.mDraftQuickSelection = null;
    target.mTabs = null;
    target.mPager = null;
    target.mExtraRowsContainer = null;

    // Each listener captured the fragment as the final constructor parameter, so removing it
    // breaks the view-to-fragment reference as well.
    player1SlotView.setOnClickListener(null);
    player1SlotView = null;
    player2SlotView.setOnClickListener(null);
    player2SlotView = null;
    player3SlotView.setOnClickListener(null);
    player3SlotView = null;
    player4SlotView.setOnClickListener(null);
    player4SlotView = null;
    player5SlotView.setOnClickListener(null);
    player5SlotView = null;
    player6SlotView.setOnClickListener(null);
    player6SlotView = null;
    player7SlotView.setOnClickListener(null);
    player7SlotView = null;
    player8SlotView.setOnClickListener(null);
    player8SlotView = null;
    player9SlotView.setOnClickListener(null);
    player9SlotView = null;
    player10SlotView.setOnClickListener(null);
    player10SlotView = null;
    buttonTeamRelationsView.setOnClickListener(null);
    buttonTeamRelationsView = null;
  }
}
