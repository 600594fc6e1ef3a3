/*
 * Shows an ability picture together with a sphere picture, both set up from XML attributes. It
 * swaps the ability picture between its active and inactive forms, and every later image load
 * reuses the alias read during construction.
 */
package com.ralrilor.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.ImageLoader;

public class InvokerAbilityView extends LinearLayout {

    ImageView mSpheresImageView;
    ImageView mAbilityImageView;
    private boolean mActivated = false;
    private String mAbilityAlias;

    public InvokerAbilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvokerAbilityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(context).inflate(R.layout.invoker_ability_view, this, true);
        // Binding must follow inflation, because the generated binder looks up the child views by
        // id inside the inflated layout.
        ButterKnife.bind(this);

        final TypedArray array = context.getTheme()
                .obtainStyledAttributes(attrs, com.ralrilor.android.R.styleable.InvokerAbilityView, 0, 0);
        try {
            mAbilityAlias = array.getString(com.ralrilor.android.R.styleable.InvokerAbilityView_abilityAlias);
            final Drawable drawable = array.getDrawable(com.ralrilor.android.R.styleable.InvokerAbilityView_abilitySpheres);
            mSpheresImageView.setImageDrawable(drawable);
        } finally {
            // The array is recycled in finally, so it is returned even if reading an attribute or
            // setting the drawable throws.
            array.recycle();
        }

        ImageLoader.loadInvokerAbility(mAbilityImageView, mAbilityAlias, mActivated);
    }

    @Override
    public void setActivated(boolean activated) {
        // Asking for the current state returns early and skips reloading the same image. The state
        // lives in mActivated, which starts false.
        if (activated == mActivated) {
            return;
        }

        mActivated = activated;
        ImageLoader.loadInvokerAbility(mAbilityImageView, mAbilityAlias, mActivated);
    }
}
