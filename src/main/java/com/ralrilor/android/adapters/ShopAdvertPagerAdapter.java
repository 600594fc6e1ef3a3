/*
 * Pages through a fixed set of five shop advert slides in a ViewPager, each showing an image and
 * text from the static items list. instantiateItem inflates a page, fills it, wires its left and
 * right slide buttons and adds it to the container. It returns the view itself as the page key,
 * which isViewFromObject compares by identity and destroyItem removes. The buttons only report the
 * page position and direction to the Listener; moving the pager is left to the listener.
 */
package com.ralrilor.android.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.android.lite.R;

import java.util.Arrays;
import java.util.List;

public class ShopAdvertPagerAdapter extends PagerAdapter {

    public interface Listener {

        /**
         * position is the page whose button was tapped, and isSlideDirectionLeft is true for that
         * page's left button.
         */
        void onSlideButtonClicked(int position, boolean isSlideDirectionLeft);
    }

    /**
     * List order sets the page positions, getCount returns its size, and only the last entry shows
     * a title.
     */
    private static final List<ShopAdvertItem> items = Arrays.asList(
            new ShopAdvertItem(R.drawable._0_no_advert, R.string.shop_advert_text_0_no_advert),
            new ShopAdvertItem(R.drawable._1_bg_unlock, R.string.shop_advert_text_1_bg_unlock),
            new ShopAdvertItem(R.drawable._2_edit_mode, R.string.shop_advert_text_2_edit_mode),
            new ShopAdvertItem(R.drawable._3_all_apps, R.string.shop_advert_text_3_all_apps_),
            new ShopAdvertItem(R.drawable.agat_logo, R.string.shop_advert_text_4_mobile_d2)
    );

    /**
     * May be null, in which case button taps do nothing.
     */
    private Listener listener;

    public ShopAdvertPagerAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.shop_advert_page_item, container, false);
        handleShopAdvertItem(itemView, position);
        handleShopAdvertSlideButtons(itemView, position);
        // The adapter must add the page to the container itself before returning it as the key.
        container.addView(itemView);
        return itemView;
    }

    private void handleShopAdvertItem(View itemView, int position) {
        ShopAdvertItem item = items.get(position);
        ((ImageView) itemView.findViewById(R.id.shop_advert_item_image)).setImageResource(item.drawableId);
        ((TextView) itemView.findViewById(R.id.shop_advert_item_text)).setText(item.textId);
        itemView.findViewById(R.id.shop_advert_item_title).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE); // Only last item has a title
    }

    private void handleShopAdvertSlideButtons(View itemView, int position) {
        View leftButton = itemView.findViewById(R.id.advert_slide_left_button);
        View rightButton = itemView.findViewById(R.id.advert_slide_right_button);
        // Edge buttons are made INVISIBLE rather than GONE, so they keep their layout space, and
        // their click listener is cleared. With five items, page 0 hides left, page 4 hides right,
        // and pages 1 to 3 show both buttons.
        boolean leftPosition = position == 0;
        boolean rightPosition = position == getCount() - 1;
        leftButton.setVisibility(leftPosition ? View.INVISIBLE : View.VISIBLE);
        leftButton.setOnClickListener(leftPosition ? null : getSlideButtonOnClickListener(position, true));
        rightButton.setVisibility(rightPosition ? View.INVISIBLE : View.VISIBLE);
        rightButton.setOnClickListener(rightPosition ? null : getSlideButtonOnClickListener(position, false));
    }

    private View.OnClickListener getSlideButtonOnClickListener(final int position, final boolean isDirectionLeft) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, not when the page is built.
                if (listener != null) {
                    listener.onSlideButtonClicked(position, isDirectionLeft);
                }
            }
        };
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pairs the drawable resource id and the string resource id of one page.
     */
    private static class ShopAdvertItem {

        private final int drawableId;
        private final int textId;

        private ShopAdvertItem(int drawableId, int textId) {
            this.drawableId = drawableId;
            this.textId = textId;
        }
    }
}
