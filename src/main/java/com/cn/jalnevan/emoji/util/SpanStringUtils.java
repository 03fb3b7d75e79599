/*
 * Scans text with a regex for tags between the start and end markers and lays an ImageSpan of the
 * matching drawable over each one. The characters themselves are kept, so the tags are still in
 * the text when it is copied or read back.
 */
package com.cn.jalnevan.emoji.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoji tags in text (the keys of EmotionUtils.emojiMap) into their pictures. Unknown tags
 * stay as text.
 */
public class SpanStringUtils {

    /**
     * Start marker, one or more characters other than square brackets, end marker; quoting keeps
     * any regex characters in the markers literal.
     */
    private static final Pattern TAG = Pattern.compile(
            Pattern.quote(KJEmojiConfig.flag_Start) + "[^\\[\\]]+" + Pattern.quote(KJEmojiConfig.flag_End));

    /**
     * Pictures are drawn 20sp square.
     */
    public static SpannableString getEmotionContent(Context context, String source) {
        // scaledDensity follows the user's font size, e.g. at 3.0 the picture is 60 px.
        int size = (int) (20 * context.getResources().getDisplayMetrics().scaledDensity);
        return getEmotionContent(context, source, size);
    }

    /**
     * @param size picture width and height in pixels
     */
    public static SpannableString getEmotionContent(Context context, CharSequence source, int size) {
        SpannableString spannable = new SpannableString(source);
        Matcher matcher = TAG.matcher(source);
        while (matcher.find()) {
            int resId = EmotionUtils.getImgByName(matcher.group());
            // -1 means no picture for this tag, so it stays plain text.
            if (resId == -1) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            // Exclusive on both ends, so text inserted next to the tag is not taken into the
            // picture span.
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
