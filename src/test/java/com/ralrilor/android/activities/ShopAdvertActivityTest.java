/*
 * Walks ShopAdvertActivity's five-slide pager with its arrow buttons and checks that the open
 * button launches the external unlocker app. The package manager shadow first registers that app's
 * activity with a MAIN/LAUNCHER filter, so a lookup of its launcher activity can resolve. Slides
 * are found by their text rather than by child index, since the pager keeps views for more than
 * one page.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopAdvertActivityTest {

    @Test
    public void arrowsWalkTheFiveSlidesAndTheButtonOpensTheUnlockerApp() {
        final Application app = RuntimeEnvironment.getApplication();
        final ComponentName unlocker = new ComponentName("com.agat.unlocker", "com.agat.unlocker.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(unlocker);
        final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(unlocker, launcher);

        // Opened from the banner, it starts on the first slide.
        final ShopAdvertActivity shop = Robolectric.buildActivity(ShopAdvertActivity.class,
                ShopAdvertActivity.getStartingIntent(app, true)).setup().get();
        final ViewPager pager = (ViewPager) shop.findViewById(R.id.view_pager);
        // The indicator holds one dot per slide.
        assertEquals(5, ((ViewGroup) shop.findViewById(R.id.spring_dots_indicator)).getChildCount());
        final int[] texts = {R.string.shop_advert_text_0_no_advert, R.string.shop_advert_text_1_bg_unlock,
                R.string.shop_advert_text_2_edit_mode, R.string.shop_advert_text_3_all_apps_,
                R.string.shop_advert_text_4_mobile_d2};
        View slide = null;
        // Each pass checks the pager is on page i, checks that slide's arrows and title, then taps
        // its right arrow.
        for (int i = 0; i < texts.length; i++) {
            assertEquals(i, pager.getCurrentItem());
            slide = slide(pager, shop.getString(texts[i]));
            // The first slide has no left arrow, the last no right arrow but the title.
            assertEquals(i > 0, isVisible(slide, R.id.advert_slide_left_button));
            assertEquals(i < 4, isVisible(slide, R.id.advert_slide_right_button));
            assertEquals(i == 4, isVisible(slide, R.id.shop_advert_item_title));
            slide.findViewById(R.id.advert_slide_right_button).performClick();
        }
        // The last tap was on slide 4's hidden right arrow; the left arrow going to 3 shows the
        // pager stayed on 4.
        slide.findViewById(R.id.advert_slide_left_button).performClick();
        assertEquals(3, pager.getCurrentItem());

        shop.findViewById(R.id.open_shop).performClick();
        assertEquals(unlocker, shadowOf(app).getNextStartedActivity().getComponent());
    }

    /**
     * Scans the pager's current children by advert text and throws an AssertionError naming the
     * text when no child matches.
     */
    private static View slide(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            final View slide = pager.getChildAt(i);
            if (text.equals(((TextView) slide.findViewById(R.id.shop_advert_item_text)).getText().toString())) {
                return slide;
            }
        }
        throw new AssertionError("No slide: " + text);
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    private static boolean isVisible(View slide, int id) {
        return slide.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
