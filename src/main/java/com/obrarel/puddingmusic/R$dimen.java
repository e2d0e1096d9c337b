/*
 * Holds the five dimension resource IDs, 0x7F070000 (2131165184) through 0x7F070004, each a
 * constant that callers pass to the platform to look up a size.
 */
package com.obrarel.puddingmusic;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165184;
    public static final int activity_vertical_margin = 2131165185;
    public static final int alphabet_size = 2131165186;
    public static final int umeng_socialize_pad_window_height = 2131165187;
    public static final int umeng_socialize_pad_window_width = 2131165188;
}
