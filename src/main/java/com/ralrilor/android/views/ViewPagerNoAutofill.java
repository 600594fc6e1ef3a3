/*
 * A ViewPager kept out of autofill: it reports no autofill type and adds nothing to the autofill
 * structure.
 */
package com.ralrilor.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewStructure;

public class ViewPagerNoAutofill extends ViewPager {

    public ViewPagerNoAutofill(Context context) {
        super(context);
    }

    public ViewPagerNoAutofill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }

    /**
     * Because this override is empty, no child of any page is added to the structure either.
     */
    @Override
    public void dispatchProvideAutofillStructure(ViewStructure structure, int flags) {
        // Disable autofill
    }
}
