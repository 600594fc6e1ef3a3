/*
 * Draws an item's recipe as rows of small images: the item itself, the components it is built from
 * plus an optional recipe image, and the items it is part of. Component and part images carry
 * their alias as a tag and send clicks through onClick to the registered listener. A connector
 * image is hidden when its list is empty.
 */
package com.ralrilor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.utils.ImageLoader;

public class ItemRecipeCompositeView extends LinearLayout implements View.OnClickListener {

    ImageView mItemImage;
    LinearLayout mItemComponents;
    LinearLayout mItemPart;
    ImageView mComponentsConnector;
    ImageView mPartConnector;
    TextView mRecipeCost;

    private OnItemClickListener mListener;

    public ItemRecipeCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRecipeCompositeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.items_item_recipe_composite_view, this, true);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the alias set in update; if no listener is registered, the click is dropped.
        final String alias = (String) v.getTag();
        if (mListener != null) {
            mListener.onItemClick(alias);
        }
    }

    /**
     * Each call adds new images to the rows without removing earlier ones, so it should run once
     * per view. item.components and item.part must not be null, or the loops throw.
     */
    public void update(final Item item) {
        ImageLoader.loadItemImage(mItemImage, item.alias);

        for (String alias : item.components) {
            // Inflated with this as parent but not attached, so it receives layout params before
            // being added to the components row.
            final ImageView imageView = (ImageView) LayoutInflater.from(getContext())
                    .inflate(R.layout.items_item_recipe_image, this, false);
            imageView.setTag(alias);
            ImageLoader.loadItemImage(imageView, alias);
            imageView.setOnClickListener(this);
            mItemComponents.addView(imageView);
        }

        if (item.recipeCost > 0) {
            // The recipe image gets no tag and no click listener, so tapping it never reaches
            // onClick. A cost of 0 or less hides the cost text instead.
            final ImageView imageView = (ImageView) LayoutInflater.from(getContext())
                    .inflate(R.layout.items_item_recipe_image, this, false);
            ImageLoader.loadItemImage(imageView, "recipe");
            mItemComponents.addView(imageView);
            mRecipeCost.setText(getContext().getString(R.string.tooltip_recipe_cost, item.recipeCost));
        } else {
            mRecipeCost.setVisibility(GONE);
        }

        for (String alias : item.part) {
            final ImageView imageView = (ImageView) LayoutInflater.from(getContext())
                    .inflate(R.layout.items_item_recipe_image, this, false);
            imageView.setTag(alias);
            ImageLoader.loadItemImage(imageView, alias);
            imageView.setOnClickListener(this);
            mItemPart.addView(imageView);
        }

        if (item.components.isEmpty()) {
            mComponentsConnector.setVisibility(GONE);
        }
        if (item.part.isEmpty()) {
            mPartConnector.setVisibility(GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String alias);
    }
}
