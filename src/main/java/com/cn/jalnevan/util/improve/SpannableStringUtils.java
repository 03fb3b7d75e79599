/*
 * Assembles styled text piece by piece. The builder holds one pending piece and an optional
 * drawable, and writes that piece into the shared SpannableStringBuilder only when the next append
 * or create() arrives, so a setDrawable called in between can still attach to it.
 */
package com.cn.jalnevan.util.improve;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 富文本拼接: getBuilder(text).append(...).setDrawable(...).create(). A setDrawable applies to the
 * text appended last, which is then drawn as the drawable (its bounds must be set).
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private Drawable mDrawable;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder append(CharSequence text) {
            applyLast();
            mText = text;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return mBuilder;
        }

        private void applyLast() {
            if (mText == null) {
                return;
            }
            // The piece's span runs from the old end to the new end; e.g. after "ab", appending
            // "c" with a drawable spans 2..3.
            int start = mBuilder.length();
            mBuilder.append(mText);
            if (mDrawable != null) {
                mBuilder.setSpan(new ImageSpan(mDrawable), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clearing both makes a second create() return the same builder unchanged.
            mText = null;
            mDrawable = null;
        }
    }
}
