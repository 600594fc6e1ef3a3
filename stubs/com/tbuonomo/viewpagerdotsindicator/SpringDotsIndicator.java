// Stand-in for com.tbuonomo:dotsindicator (served only for androidx ViewPager): one dot per page
// of a support ViewPager, the current page's dot in the accent colour.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class SpringDotsIndicator extends LinearLayout {
    /**
     * Colours are fixed here and XML attributes are ignored, unlike the library, which reads dot
     * colours from the layout.
     */
    private static final int DOT_COLOR = Color.rgb(158, 158, 158);
    private static final int CURRENT_DOT_COLOR = Color.rgb(255, 64, 129);

    public SpringDotsIndicator(Context context) {
        this(context, null);
    }

    public SpringDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        highlight(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots recolour only on selection, unlike the library's spring dot that follows
                // scrolling.
                highlight(position);
            }
        });
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground())
                    .setColor(i == position ? CURRENT_DOT_COLOR : DOT_COLOR);
        }
    }
}
