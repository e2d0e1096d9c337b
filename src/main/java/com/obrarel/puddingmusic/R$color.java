/*
 * Maps each color resource name to its integer ID under the 0x7F06 prefix; for example, white is
 * 2131099663, or 0x7F06000F. The fields are listed with capitalised names first, as plain
 * character order sorts them. The numbers follow a different order, so an ID cannot be worked out
 * from a name's place in the list.
 */
package com.obrarel.puddingmusic;

public final class R$color {
    public static final int Noteback = 2131099679;
    public static final int Text = 2131099677;
    public static final int ToDayText = 2131099678;
    public static final int bg_color = 2131099656;
    public static final int black = 2131099649;
    public static final int blue = 2131099651;
    public static final int br0 = 2131099676;
    public static final int calendar_background = 2131099664;
    public static final int calendar_zhe_day = 2131099666;
    public static final int content_title_text = 2131099650;
    public static final int dialog_title_color = 2131099658;
    public static final int dialog_title_text = 2131099652;
    public static final int event_center = 2131099667;
    public static final int expert_list_item_bg = 2131099659;
    public static final int forecast_point = 2131099675;
    public static final int frame = 2131099674;
    public static final int gray = 2131099654;
    public static final int grey = 2131099655;
    public static final int home_item_name = 2131099661;
    public static final int home_item_time = 2131099662;
    public static final int lines_color = 2131099660;
    public static final int noMonth = 2131099668;
    public static final int recommend_color = 2131099680;
    public static final int selection = 2131099665;
    public static final int smooth_color = 2131099657;
    public static final int tempColor = 2131099673;
    public static final int text_6 = 2131099671;
    public static final int text_7 = 2131099672;
    public static final int title_text_6 = 2131099669;
    public static final int title_text_7 = 2131099670;
    /**
     * This is 2131099648, or 0x7F060000, the lowest color ID. R$drawable also has a field named
     * transparent, worth 2130837878, which is a separate resource of another type. The class named
     * in a reference decides which of the two a call receives.
     */
    public static final int transparent = 2131099648;
    /**
     * The thirteen umeng_socialize_ colors fill 2131099681 to 2131099693 (0x7F060021 to
     * 0x7F06002D) with no gaps, above every other color here.
     */
    public static final int umeng_socialize_color_group = 2131099682;
    public static final int umeng_socialize_comments_bg = 2131099681;
    public static final int umeng_socialize_divider = 2131099685;
    public static final int umeng_socialize_edit_bg = 2131099692;
    public static final int umeng_socialize_grid_divider_line = 2131099693;
    public static final int umeng_socialize_list_item_bgcolor = 2131099684;
    public static final int umeng_socialize_list_item_textcolor = 2131099683;
    public static final int umeng_socialize_text_friends_list = 2131099688;
    public static final int umeng_socialize_text_share_content = 2131099689;
    public static final int umeng_socialize_text_time = 2131099686;
    public static final int umeng_socialize_text_title = 2131099687;
    public static final int umeng_socialize_text_ucenter = 2131099691;
    public static final int umeng_socialize_ucenter_bg = 2131099690;
    public static final int white = 2131099663;
    public static final int yellow = 2131099653;
}
