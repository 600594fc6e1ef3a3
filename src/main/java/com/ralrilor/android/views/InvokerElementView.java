/*
 * Shows an element picture and a name text, both styled from XML attributes. Each toggle flips the
 * picture between its active and inactive forms. The activated state is this view's own flag,
 * which isActivated reports.
 */
package com.ralrilor.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.ImageLoader;

public class InvokerElementView extends LinearLayout {

    TextView mNameTextView;
    ImageView mElementImageView;
    private boolean mActivated = false;
    private String mElementAlias;

    public InvokerElementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvokerElementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.invoker_element_view, this, true);
        // Binding comes right after inflation and before mNameTextView is used below, since that
        // field is null until binding runs.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        final TypedArray array = context.getTheme()
                .obtainStyledAttributes(attrs, com.ralrilor.android.R.styleable.InvokerElementView, 0, 0);
        try {
            mElementAlias = array.getString(com.ralrilor.android.R.styleable.InvokerElementView_elementAlias);
            // If the colour attribute is unset, both the text and its shadow are transparent.
            final int color = array.getColor(com.ralrilor.android.R.styleable.InvokerElementView_elementTextColor, Color.TRANSPARENT);
            mNameTextView.setTextColor(color);
            // A radius of 16 with zero offset spreads the shadow evenly around the text, in the
            // same colour as the text.
            mNameTextView.setShadowLayer(16.0f, 0.0f, 0.0f, color);
            mNameTextView.setText(array.getString(com.ralrilor.android.R.styleable.InvokerElementView_elementName));
        } finally {
            array.recycle();
        }

        ImageLoader.loadInvokerElement(mElementImageView, mElementAlias, mActivated);
    }

    public void toggle() {
        // Each call flips the flag, so two calls bring back the starting image. The picture is
        // reloaded every time.
        mActivated = !mActivated;
        ImageLoader.loadInvokerElement(mElementImageView, mElementAlias, mActivated);
    }

    @Override
    public boolean isActivated() {
        return mActivated;
    }
}
