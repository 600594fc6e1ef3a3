/*
 * Typed references for the fourteen views of the app selection screen. Four sections, counters,
 * heroes, items and total, each have an open button and a matching background view. There are also
 * about, settings and backgrounds buttons, a button that hides titles, the main background image
 * and the layout that holds the titles and borders.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class FragmentAppSelectionBinding extends ViewDataBinding {
  public final View backgroundOpenCounters;
  public final View backgroundOpenHeroes;
  public final View backgroundOpenItems;
  public final View backgroundOpenTotal;
  /**
   * An ImageView, like buttonOpenBackgrounds and mainBackground, so its picture can be changed
   * without a cast.
   */
  public final ImageView buttonHideTitles;
  public final View buttonOpenAbout;
  public final ImageView buttonOpenBackgrounds;
  public final View buttonOpenCounters;
  public final View buttonOpenHeroes;
  public final View buttonOpenItems;
  public final View buttonOpenSettings;
  public final View buttonOpenTotal;
  public final ImageView mainBackground;
  public final View titlesAndBordersLayout;

  /**
   * Parameters come in the same order as the fields. Eleven of the fourteen are plain View, so a
   * caller that swaps two of them still compiles but wires the wrong view to a field.
   */
  protected FragmentAppSelectionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      View backgroundOpenCounters,
      View backgroundOpenHeroes,
      View backgroundOpenItems,
      View backgroundOpenTotal,
      ImageView buttonHideTitles,
      View buttonOpenAbout,
      ImageView buttonOpenBackgrounds,
      View buttonOpenCounters,
      View buttonOpenHeroes,
      View buttonOpenItems,
      View buttonOpenSettings,
      View buttonOpenTotal,
      ImageView mainBackground,
      View titlesAndBordersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundOpenCounters = backgroundOpenCounters;
    this.backgroundOpenHeroes = backgroundOpenHeroes;
    this.backgroundOpenItems = backgroundOpenItems;
    this.backgroundOpenTotal = backgroundOpenTotal;
    this.buttonHideTitles = buttonHideTitles;
    this.buttonOpenAbout = buttonOpenAbout;
    this.buttonOpenBackgrounds = buttonOpenBackgrounds;
    this.buttonOpenCounters = buttonOpenCounters;
    this.buttonOpenHeroes = buttonOpenHeroes;
    this.buttonOpenItems = buttonOpenItems;
    this.buttonOpenSettings = buttonOpenSettings;
    this.buttonOpenTotal = buttonOpenTotal;
    this.mainBackground = mainBackground;
    this.titlesAndBordersLayout = titlesAndBordersLayout;
  }
}
