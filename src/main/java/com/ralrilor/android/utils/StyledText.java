/*
 * A SpannableStringBuilder whose append methods return StyledText so calls can be chained, with
 * helpers that attach italic or colour spans to exactly the text they add.
 */
package com.ralrilor.android.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class StyledText extends SpannableStringBuilder {

    /**
     * Null or empty text adds nothing, and a null span adds the text unstyled. Appending "abc" to
     * a builder of length 4 spans positions 4 to 7. The exclusive flags keep the span from growing
     * over text appended later.
     */
    public StyledText append(CharSequence charSequence, Object what) {
        if (!TextUtils.isEmpty(charSequence)) {
            append(charSequence);
            if (what != null) {
                int start = this.length() - charSequence.length();
                int end = this.length();
                setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    @Override
    public StyledText append(char text) {
        super.append(text);
        return this;
    }

    @Override
    public StyledText append(CharSequence text) {
        // A null argument is ignored rather than passed to the superclass.
        if (text != null) {
            super.append(text);
        }
        return this;
    }

    public StyledText italic(CharSequence text) {
        return append(text, new StyleSpan(Typeface.ITALIC));
    }

    public StyledText foreground(CharSequence text, int color) {
        return append(text, new ForegroundColorSpan(color));
    }
}
