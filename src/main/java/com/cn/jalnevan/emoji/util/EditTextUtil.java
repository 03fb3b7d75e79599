package com.cn.jalnevan.emoji.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Keeps system (keyboard) emoji out of an EditText.
 */
public class EditTextUtil {

    /**
     * Adds a filter that drops emoji characters: those outside the basic plane, the symbol and
     * dingbat blocks (U+2600 to U+27BF) and the emoji variation selector. Existing filters stay.
     */
    public static void noEmoji(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean removed = false;
                int i = start;
                while (i < end) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (count > 1 || (codePoint >= 0x2600 && codePoint <= 0x27BF) || codePoint == 0xFE0F) {
                        removed = true;
                    } else {
                        kept.appendCodePoint(codePoint);
                    }
                    i += count;
                }
                return removed ? kept.toString() : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }
}
