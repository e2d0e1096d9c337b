/*
 * Gives each layout resource an int ID under the 0x7F03 prefix, for calls that inflate a layout or
 * set content by ID. The values rise by one in exactly the alphabetical order of the fields, from
 * about_padding at 2130903040 (0x7F030000) to umeng_socialize_ucenter_platform_item at 2130903105
 * (0x7F030041). The layout ID and a view ID from R$id can share a name yet never share a number,
 * because the type prefix differs.
 */
package com.obrarel.puddingmusic;

public final class R$layout {
    public static final int about_padding = 2130903040;
    public static final int activity_app_recommend = 2130903041;
    public static final int activity_cache = 2130903042;
    public static final int activity_cache_item = 2130903043;
    public static final int activity_calendar = 2130903044;
    public static final int activity_calendar_item = 2130903045;
    public static final int activity_collect = 2130903046;
    public static final int activity_content_page = 2130903047;
    public static final int activity_content_page_first = 2130903048;
    public static final int activity_content_page_second = 2130903049;
    public static final int activity_feekback = 2130903050;
    public static final int activity_guide = 2130903051;
    public static final int activity_home_item = 2130903052;
    public static final int activity_load_item = 2130903053;
    public static final int activity_main = 2130903054;
    public static final int activity_preference = 2130903055;
    public static final int activity_splash = 2130903056;
    public static final int activity_version = 2130903057;
    public static final int content_title = 2130903058;
    public static final int dialog_custom_select_ok_cancel_alert_msg = 2130903059;
    public static final int exit_menu = 2130903060;
    public static final int footer = 2130903061;
    public static final int footer_playing = 2130903062;
    public static final int image_item = 2130903063;
    public static final int keyword_item = 2130903064;
    public static final int notiitem = 2130903065;
    public static final int play_activity = 2130903066;
    public static final int play_header = 2130903067;
    public static final int play_list_item = 2130903068;
    public static final int pop_setting = 2130903069;
    public static final int recommend_item = 2130903070;
    /**
     * R$id.setup_content is 2131034260, under the 0x7F05 prefix; this field, 2130903071, is under
     * 0x7F03. Swapping one for the other hands a call an ID of the wrong resource type.
     */
    public static final int setup_content = 2130903071;
    public static final int setup_handle = 2130903072;
    public static final int title = 2130903073;
    /**
     * Shares its name with R$drawable.title_alpha_bg (2130837748); this layout's own ID is
     * 2130903074, or 0x7F030022.
     */
    public static final int title_alpha_bg = 2130903074;
    public static final int title_back_send_bg = 2130903075;
    public static final int title_setting_return_bg = 2130903076;
    /**
     * The umeng_socialize_ layouts are the last 29 entries, from 2130903077 to 2130903105
     * (0x7F030025 to 0x7F030041).
     */
    public static final int umeng_socialize_actionbar = 2130903077;
    public static final int umeng_socialize_at_item = 2130903078;
    public static final int umeng_socialize_at_overlay = 2130903079;
    public static final int umeng_socialize_at_view = 2130903080;
    public static final int umeng_socialize_base_alert_dialog = 2130903081;
    public static final int umeng_socialize_base_alert_dialog_button = 2130903082;
    public static final int umeng_socialize_bind_select_dialog = 2130903083;
    public static final int umeng_socialize_comment_content = 2130903084;
    public static final int umeng_socialize_comment_detail = 2130903085;
    public static final int umeng_socialize_comment_detail_nomap = 2130903086;
    public static final int umeng_socialize_comment_item = 2130903087;
    public static final int umeng_socialize_comment_more = 2130903088;
    public static final int umeng_socialize_comment_view = 2130903089;
    public static final int umeng_socialize_composer_header = 2130903090;
    public static final int umeng_socialize_failed_load_page = 2130903091;
    public static final int umeng_socialize_full_alert_dialog = 2130903092;
    public static final int umeng_socialize_full_alert_dialog_item = 2130903093;
    public static final int umeng_socialize_full_curtain = 2130903094;
    public static final int umeng_socialize_oauth_dialog = 2130903095;
    public static final int umeng_socialize_post_comment = 2130903096;
    public static final int umeng_socialize_post_comment_platform = 2130903097;
    public static final int umeng_socialize_post_share = 2130903098;
    public static final int umeng_socialize_pull_to_refresh_header = 2130903099;
    public static final int umeng_socialize_shareboard_item = 2130903100;
    public static final int umeng_socialize_simple_spinner_item = 2130903101;
    public static final int umeng_socialize_titile_bar = 2130903102;
    public static final int umeng_socialize_titile_bar_comment = 2130903103;
    public static final int umeng_socialize_ucenter = 2130903104;
    public static final int umeng_socialize_ucenter_platform_item = 2130903105;
}
