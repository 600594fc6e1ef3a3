/*
 * Typed references for the shop advert screen: a control that opens the shop, a ViewPager for the
 * slides and the SpringDotsIndicator that draws its page dots.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public abstract class ActivityShopAdvertBinding extends ViewDataBinding {
  /**
   * openShop is a plain View, so only View methods such as setOnClickListener are available
   * without a cast.
   */
  public final View openShop;
  public final SpringDotsIndicator springDotsIndicator;
  public final ViewPager viewPager;

  protected ActivityShopAdvertBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      View openShop,
      SpringDotsIndicator springDotsIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openShop = openShop;
    this.springDotsIndicator = springDotsIndicator;
    this.viewPager = viewPager;
  }
}
