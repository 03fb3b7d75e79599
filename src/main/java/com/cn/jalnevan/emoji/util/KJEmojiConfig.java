/*
 * Constants for the emoji panel: delete-key image, token bracket characters, emojis per page and
 * grid columns.
 */
package com.cn.jalnevan.emoji.util;

import com.cn.jalnevan.R;

/**
 * TODO<qq表情>
 */

public class KJEmojiConfig {
    public static final int DELETE_EMOJI_ID = R.mipmap.cancel2;
    public static final String flag_Start = "[";
    public static final String flag_End = "]";

    public static final int COUNT_IN_PAGE = 34;

    public static final int COLUMNS = 7;
}
