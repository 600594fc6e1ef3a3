/*
 * Builds the shop advert binding by finding its three views by id under the root. No fields are
 * observed.
 */
package com.ralrilor.android.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.ralrilor.android.lite.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class ActivityShopAdvertBindingImpl extends ActivityShopAdvertBinding {
  public ActivityShopAdvertBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The arguments must follow the constructor's parameter order.
    super(bindingComponent, root, 0,
        (View) root.findViewById(R.id.open_shop),
        (SpringDotsIndicator) root.findViewById(R.id.spring_dots_indicator),
        (ViewPager) root.findViewById(R.id.view_pager));
  }
}
