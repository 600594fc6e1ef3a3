/*
 * Stacks two image views of the same size in a frame: a hero picture, and a number picture drawn
 * over it because it is added second. It also keeps an integer block tag for callers. Callers fill
 * the hero view through getHeroImage and choose the number overlay with setNumber.
 */
package com.ralrilor.android.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrilor.android.lite.R;

public class HeroCounterFrameLayout extends FrameLayout {

    private ImageView mHeroImage;
    private ImageView mNumber;
    /**
     * Both images share one fixed pixel size, converted once from density-independent units. At
     * density 2.0 this gives 131 by 74 px, because 65.7 times 2 is truncated by the int cast.
     */
    private final int mImageHeight, mImageWidth;
    private int mBlockType;

    public HeroCounterFrameLayout(Context context) {
        super(context);
        mImageHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37f, getResources().getDisplayMetrics());
        mImageWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65.7f, getResources().getDisplayMetrics());
        mHeroImage = new ImageView(context);
        mNumber = new ImageView(context);
        createImage(mHeroImage);
        createImage(mNumber);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void createImage(ImageView image) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mImageWidth, mImageHeight);
        image.setLayoutParams(params);
        addView(image);
    }

    public void setNumber(int number) {
        int drawableId;
        // Cases match by value, not by their order, so 0 and 1 still reach the last branch and set
        // -1. Any other value, such as 7 or -3, falls into default and shows the number 2.
        switch (number) {
            case 3:
                drawableId = R.drawable.cp_number3;
                break;
            case 4:
                drawableId = R.drawable.cp_number4;
                break;
            case 5:
                drawableId = R.drawable.cp_number5;
                break;
            case 2:
            default:
                drawableId = R.drawable.cp_number2;
                break;
            case 0:
            case 1:
                drawableId = -1;
        }

        mNumber.setImageResource(drawableId);
    }

    public ImageView getHeroImage() {
        return mHeroImage;
    }

    public void setBlockTag(int blockType) {
        this.mBlockType = blockType;
    }

    public int getBlockTag() {
        return this.mBlockType;
    }
}
