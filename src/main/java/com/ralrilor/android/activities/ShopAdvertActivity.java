/*
 * Shows a swipeable pager of shop adverts with a dot indicator and a button that opens the shop
 * app, logging each interaction. The pager adapter calls back through onSlideButtonClicked to move
 * one page left or right. When the screen is not opened from a banner, a fresh start jumps to a
 * random page.
 */
package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrilor.android.adapters.ShopAdvertPagerAdapter;
import com.ralrilor.android.databinding.ActivityShopAdvertBinding;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AgatApps;
import com.ralrilor.android.utils.Environment;
import com.ralrilor.android.utils.ZoomOutPageTransformer;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.Random;

public class ShopAdvertActivity extends BaseActivity implements ShopAdvertPagerAdapter.Listener {

  ActivityShopAdvertBinding binding;

  public static Intent getStartingIntent(Context context, boolean isOpenedByBanner) {
    final Intent intent = new Intent(context, ShopAdvertActivity.class);
    // This key must match the one read in onCreate.
    intent.putExtra("isOpenerByBanner", isOpenedByBanner);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_advert);
    setupViews();
    if (savedInstanceState == null) {
      // A missing extra counts as opened by banner, so the pager stays on its first page.
      if (!getIntent().getBooleanExtra("isOpenerByBanner", true)) {
        ViewPager viewPager = binding.viewPager;
        // nextInt(count) picks from 0 to count minus 1; with 4 adverts it picks 0 to 3. An adapter
        // with no pages would make nextInt throw.
        viewPager.setCurrentItem(new Random().nextInt(viewPager.getAdapter().getCount()));
      }
    }
  }

  @Override public void onSlideButtonClicked(int currentPosition, boolean isLeftSlideButton) {
    // There is no bound check here, and ViewPager clamps out-of-range items. Pressing left at
    // position 0 asks for -1 and the pager stays on page 0.
    binding.viewPager.setCurrentItem(isLeftSlideButton ? currentPosition - 1 : currentPosition + 1);
    trackUserAction(isLeftSlideButton ? UserAction.SLIDE_LEFT : UserAction.SLIDE_RIGHT);
  }

  private void setupViews() {
    binding.viewPager.setAdapter(new ShopAdvertPagerAdapter(this));
    binding.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    binding.springDotsIndicator.setViewPager(binding.viewPager);

    binding.openShop.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Environment.openAgatApp(getApplicationContext(), AgatApps.SHOP);
        trackUserAction(UserAction.OPEN_SHOP);
      }
    });
  }

  private void trackUserAction(UserAction userAction) {
    // Every action logged from this screen carries the "Advert screen" label.
    trackUserAction(userAction, "Advert screen");
  }
}
