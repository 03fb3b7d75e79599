package com.cn.jalnevan.emoji.util;

import android.text.Editable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.cn.jalnevan.emoji.Emojicon;

/**
 * Types emoji into an EditText and deletes them again as a whole.
 */
public class InputHelper {

    /**
     * Puts the emoji's tag, shown as its picture, at the cursor (replacing any selection).
     */
    public static void inputEmoji(EditText editText, Emojicon emojicon) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            start = end = text.length();
        }
        CharSequence emoji = SpanStringUtils.getEmotionContent(editText.getContext(),
                emojicon.getValue(), (int) editText.getTextSize());
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    /**
     * Deletes the selection, else the emoji or character before the cursor.
     */
    public static void backspace(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (end <= 0) {
            return;
        }
        for (ImageSpan span : text.getSpans(end, end, ImageSpan.class)) {
            if (text.getSpanEnd(span) == end) {
                text.delete(text.getSpanStart(span), end);
                return;
            }
        }
        text.delete(end - Character.charCount(Character.codePointBefore(text, end)), end);
    }
}
