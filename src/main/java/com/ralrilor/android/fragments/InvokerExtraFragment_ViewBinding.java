/*
 * Wires an InvokerExtraFragment to its layout by finding three element views and ten ability views
 * in the source view. Each view gets a debounced click handler, and the element views also get a
 * long-click handler; every handler casts the clicked view to the expected type and forwards it to
 * the fragment. After the handlers are set, the same ids are looked up again to fill the
 * fragment's two view lists. The constructor must run once on the UI thread. The matching unbind
 * reverses all of it and can only run once.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.views.InvokerAbilityView;
import com.ralrilor.android.views.InvokerElementView;

public class InvokerExtraFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment the handlers forward to. Setting it to null in unbind also marks the
   * binding as cleared, which makes a second unbind call throw.
   */
  private InvokerExtraFragment target;

  /**
   * The thirteen view fields are kept only so unbind can remove the listeners attached here and
   * drop the references afterwards.
   */
  private View quasView;

  private View wexView;

  private View exortView;

  private View coldSnapView;

  private View ghostWalkView;

  private View iceWallView;

  private View tornadoView;

  private View deafeningBlastView;

  private View forgeSpiritView;

  private View empView;

  private View alacrityView;

  private View chaosMeteorView;

  private View sunStrikeView;

  /**
   * Every lookup uses findRequiredView, so construction fails with an exception as soon as any of
   * the thirteen ids is missing from source. The quoted description appears only in that
   * exception's message.
   */
  @UiThread
  public InvokerExtraFragment_ViewBinding(final InvokerExtraFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quas, "method 'onElementClick' and method 'onElementLongClick'");
    quasView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated taps that arrive before it
    // re-enables itself on the main thread, so a fast double tap calls onElementClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws, naming doClick and onElementClick, if the clicked view is not an
        // InvokerElementView; the layout must declare this id with that type.
        target.onElementClick(Utils.<InvokerElementView>castParam(p0, "doClick", 0, "onElementClick", 0, InvokerElementView.class));
      }
    });
    // Long clicks are not debounced. The boolean the fragment returns tells Android whether the
    // long press was consumed; returning true suppresses the click that would otherwise follow.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onElementLongClick(Utils.<InvokerElementView>castParam(p0, "onLongClick", 0, "onElementLongClick", 0, InvokerElementView.class));
      }
    });
    // Wex and exort repeat the quas pattern exactly, so all three elements reach the same two
    // fragment methods and the fragment must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.wex, "method 'onElementClick' and method 'onElementLongClick'");
    wexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onElementClick(Utils.<InvokerElementView>castParam(p0, "doClick", 0, "onElementClick", 0, InvokerElementView.class));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onElementLongClick(Utils.<InvokerElementView>castParam(p0, "onLongClick", 0, "onElementLongClick", 0, InvokerElementView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.exort, "method 'onElementClick' and method 'onElementLongClick'");
    exortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onElementClick(Utils.<InvokerElementView>castParam(p0, "doClick", 0, "onElementClick", 0, InvokerElementView.class));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onElementLongClick(Utils.<InvokerElementView>castParam(p0, "onLongClick", 0, "onElementLongClick", 0, InvokerElementView.class));
      }
    });
    // Each of the ten ability views gets only a click handler, all routed to onAbilityClick, so
    // unbind clears only their click listener.
    view = Utils.findRequiredView(source, R.id.cold_snap, "method 'onAbilityClick'");
    coldSnapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ghost_walk, "method 'onAbilityClick'");
    ghostWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ice_wall, "method 'onAbilityClick'");
    iceWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tornado, "method 'onAbilityClick'");
    tornadoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.deafening_blast, "method 'onAbilityClick'");
    deafeningBlastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.forge_spirit, "method 'onAbilityClick'");
    forgeSpiritView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.emp, "method 'onAbilityClick'");
    empView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.alacrity, "method 'onAbilityClick'");
    alacrityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.chaos_meteor, "method 'onAbilityClick'");
    chaosMeteorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sun_strike, "method 'onAbilityClick'");
    sunStrikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbilityClick(Utils.<InvokerAbilityView>castParam(p0, "doClick", 0, "onAbilityClick", 0, InvokerAbilityView.class));
      }
    });

    // Looks up the same three ids a second time, now type-checked as InvokerElementView. List
    // positions follow the argument order: quas at 0, wex at 1, exort at 2.
    target.mElementViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.quas, "field 'mElementViews'", InvokerElementView.class), 
        Utils.findRequiredViewAsType(source, R.id.wex, "field 'mElementViews'", InvokerElementView.class), 
        Utils.findRequiredViewAsType(source, R.id.exort, "field 'mElementViews'", InvokerElementView.class));
    // Builds the ten ability views into one list in this fixed order, cold snap at index 0 through
    // sun strike at index 9. Reordering these arguments changes which index the fragment sees for
    // each ability.
    target.mInvokedTriangle = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.cold_snap, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.ghost_walk, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.ice_wall, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.tornado, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.deafening_blast, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.forge_spirit, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.emp, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.alacrity, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.chaos_meteor, "field 'mInvokedTriangle'", InvokerAbilityView.class), 
        Utils.findRequiredViewAsType(source, R.id.sun_strike, "field 'mInvokedTriangle'", InvokerAbilityView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    InvokerExtraFragment target = this.target;
    // The target is read and nulled before anything else, so a repeated call fails here without
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's list fields are cleared first so it holds no views after unbinding.
    target.mElementViews = null;
    target.mInvokedTriangle = null;

    // Removing the listeners releases the anonymous handlers, which capture the fragment, so the
    // views no longer keep it reachable.
    quasView.setOnClickListener(null);
    quasView.setOnLongClickListener(null);
    quasView = null;
    wexView.setOnClickListener(null);
    wexView.setOnLongClickListener(null);
    wexView = null;
    exortView.setOnClickListener(null);
    exortView.setOnLongClickListener(null);
    exortView = null;
    coldSnapView.setOnClickListener(null);
    coldSnapView = null;
    ghostWalkView.setOnClickListener(null);
    ghostWalkView = null;
    iceWallView.setOnClickListener(null);
    iceWallView = null;
    tornadoView.setOnClickListener(null);
    tornadoView = null;
    deafeningBlastView.setOnClickListener(null);
    deafeningBlastView = null;
    forgeSpiritView.setOnClickListener(null);
    forgeSpiritView = null;
    empView.setOnClickListener(null);
    empView = null;
    alacrityView.setOnClickListener(null);
    alacrityView = null;
    chaosMeteorView.setOnClickListener(null);
    chaosMeteorView = null;
    sunStrikeView.setOnClickListener(null);
    sunStrikeView = null;
  }
}
