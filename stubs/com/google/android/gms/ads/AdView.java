// Stand-in for the Google Mobile Ads SDK (not served): a banner that "loads" at once and
// shows a solid box with the word "Ad". Like the SDK, it takes its unit id from the layout
// and refuses to load without one.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener mAdListener;
    private String mAdUnitId;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 193, 7));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().density);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("adUnitId".equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                mAdUnitId = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
            }
        }
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * The listener is called synchronously, before loadAd returns, and onAdFailedToLoad never
     * fires; the SDK reports the result later. Only the unit id is checked here, but the SDK also
     * requires an ad size, which this stub always takes as the smart banner.
     */
    public void loadAd(AdRequest adRequest) {
        if (mAdUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        }
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = AdSize.SMART_BANNER.getHeightInPixels(getContext());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2;
        canvas.drawText("Ad", getWidth() / 2f, y, mTextPaint);
    }
}
