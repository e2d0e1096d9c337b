/*
 * Holds the integer IDs of the animation resources, one public static final int per name, for
 * platform calls that load an animation by ID. Every value has the 0x7F04 prefix: alpha_in is
 * 2130968576, or 0x7F040000. From there the IDs rise by exactly one in the same order the names
 * are listed, up to umeng_socialize_slide_out_from_bottom at 0x7F04001C.
 */
package com.obrarel.puddingmusic;

public final class R$anim {
    /**
     * These fields are compile-time constants, so Java copies each value into every class that
     * reads it. A class compiled against older values keeps using those values until it is
     * recompiled.
     */
    public static final int alpha_in = 2130968576;
    public static final int alpha_out = 2130968577;
    public static final int custom_loading = 2130968578;
    public static final int custom_loading_big = 2130968579;
    public static final int left_to_left = 2130968580;
    public static final int left_to_right = 2130968581;
    public static final int loading = 2130968582;
    public static final int menu_up = 2130968583;
    public static final int play_loading = 2130968584;
    public static final int playing_loading = 2130968585;
    public static final int popup_test_in = 2130968586;
    public static final int popup_test_out = 2130968587;
    public static final int push_left_in = 2130968588;
    public static final int push_left_out = 2130968589;
    public static final int right_to_left = 2130968590;
    public static final int right_to_right = 2130968591;
    public static final int rotate = 2130968592;
    public static final int slide_below_in = 2130968593;
    public static final int slide_below_out = 2130968594;
    public static final int slide_left_in = 2130968595;
    public static final int slide_left_out = 2130968596;
    public static final int slide_right_in = 2130968597;
    public static final int slide_right_out = 2130968598;
    public static final int slide_top_in = 2130968599;
    public static final int slide_top_out = 2130968600;
    public static final int umeng_socialize_fade_in = 2130968601;
    public static final int umeng_socialize_fade_out = 2130968602;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968603;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968604;
}
