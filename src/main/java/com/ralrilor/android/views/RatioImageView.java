/*
 * Sizes an image as one measured side times a ratio, taken from XML attributes or from setters.
 * When neither ratio is positive, it measures like a plain ImageView.
 */
package com.ralrilor.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrilor.android.R;

public class RatioImageView extends ImageView {
    private float mHeightRatio;
    private float mWidthRatio;

    /**
     * When built in code, both ratios stay 0 until a setter is called.
     */
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatioImageView, 0, 0);
        try {
            // An unset attribute gives 0, which disables that ratio.
            mHeightRatio = array.getFloat(R.styleable.RatioImageView_heightRatio, 0);
            mWidthRatio = array.getFloat(R.styleable.RatioImageView_widthRatio, 0);
        } finally {
            array.recycle();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    public void setHeightRatio(float ratio) {
        // Layout is requested only when the value changes, since the ratio takes effect only in
        // onMeasure.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    public double getWidthRatio() {
        return mWidthRatio;
    }

    public void setWidthRatio(float ratio) {
        if (ratio != mWidthRatio) {
            mWidthRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ratio wins when both are set. For example, width 301 with ratio 0.5 gives
        // 150.5, truncated to a height of 150. The spec size is used whatever its mode.
        if (mHeightRatio > 0.0) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else if (mWidthRatio > 0.0) {
            // Here width follows height: a height of 200 with ratio 1.5 gives a width of 300.
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            final int width = (int) (height * mWidthRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
