/*
 * Holds string resource IDs under the 0x7F08 prefix, from app_name at 2131230720 (0x7F080000) to
 * umeng_socialize_text_visitor at 2131230803 (0x7F080053). A caller passes one of these IDs to the
 * platform to get the text for the current configuration. The fields are sorted with capitalised
 * names first, but the numbers follow another order, so neighbours in the list are often far apart
 * in value.
 */
package com.obrarel.puddingmusic;

public final class R$string {
    /**
     * It is sorted first only because its name starts with a capital letter. Its ID, 2131230762,
     * sits next to activity_net_offline_meassge at 2131230763.
     */
    public static final int Splash_net_offline_meassge = 2131230762;
    public static final int about_logo_txt = 2131230772;
    /**
     * about_name (2131230770), about_version (2131230771) and about_logo_txt (2131230772) are
     * consecutive in that order. R$id.about_name, at 2131034115, is a different number of another
     * type.
     */
    public static final int about_name = 2131230770;
    public static final int about_version = 2131230771;
    /**
     * R$id.action_settings (2131034435) shares this name, but this one, 2131230721, is a string
     * resource. Only this field is the right argument where a string ID is expected.
     */
    public static final int action_settings = 2131230721;
    public static final int activity_net_offline_meassge = 2131230763;
    public static final int app_name = 2131230720;
    public static final int base_cancel = 2131230743;
    public static final int base_dilog_cancel = 2131230745;
    public static final int base_dilog_message = 2131230746;
    public static final int base_dilog_net_title = 2131230724;
    public static final int base_dilog_sure = 2131230744;
    public static final int base_dilog_title = 2131230747;
    public static final int base_menu_message = 2131230748;
    public static final int cancle_collerct_message = 2131230765;
    public static final int check_update_download_message = 2131230761;
    public static final int check_update_later_message = 2131230758;
    /**
     * The check_update_ strings are numbered in the order message (2131230756), now_message
     * (2131230757), later_message (2131230758), version_error_message (2131230759), message_sd
     * (2131230760) and download_message (2131230761).
     */
    public static final int check_update_message = 2131230756;
    public static final int check_update_message_sd = 2131230760;
    public static final int check_update_now_message = 2131230757;
    public static final int check_update_version_error_message = 2131230759;
    public static final int clear_message_offline = 2131230751;
    public static final int clear_message_online = 2131230749;
    public static final int clear_message_singer = 2131230750;
    public static final int content_songZ_list_message = 2131230726;
    public static final int default_share_message = 2131230773;
    public static final int default_share_message_append = 2131230774;
    public static final int feekback_message_check = 2131230754;
    public static final int feekback_message_null = 2131230755;
    public static final int feekback_send_fail = 2131230752;
    public static final int feekback_send_sucess = 2131230753;
    public static final int footer_message = 2131230727;
    public static final int hello_world = 2131230722;
    public static final int hobby_title_message_about = 2131230742;
    public static final int hobby_title_message_clearcache = 2131230735;
    public static final int hobby_title_message_feedback = 2131230737;
    public static final int hobby_title_message_feedback_edit_hint = 2131230740;
    public static final int hobby_title_message_feedback_edit_phone_hint = 2131230741;
    public static final int hobby_title_message_feedback_success = 2131230738;
    public static final int hobby_title_message_feedback_title = 2131230739;
    public static final int hobby_title_message_push = 2131230734;
    public static final int hobby_title_message_update = 2131230736;
    public static final int hobby_title_message_wifi = 2131230733;
    public static final int home_dilog_net_message = 2131230725;
    public static final int page_cache_message = 2131230769;
    public static final int page_download_message = 2131230767;
    public static final int page_edit_message = 2131230768;
    /**
     * pull (2131230775), release (2131230776), refreshing (2131230777) and tap (2131230778) follow
     * one another numerically. The listing puts refreshing before release, so it does not show
     * their numeric order.
     */
    public static final int pull_to_refresh_pull_label = 2131230775;
    public static final int pull_to_refresh_refreshing_label = 2131230777;
    public static final int pull_to_refresh_release_label = 2131230776;
    public static final int pull_to_refresh_tap_label = 2131230778;
    public static final int setting_title_collect_message = 2131230729;
    public static final int setting_title_download_message = 2131230731;
    public static final int setting_title_hobby_message = 2131230732;
    public static final int setting_title_recommend_message = 2131230730;
    public static final int setting_title_software_message = 2131230728;
    public static final int success_collerct_message = 2131230766;
    public static final int title_activity_the = 2131230723;
    public static final int tv_empty = 2131230764;
    /**
     * The 25 umeng_socialize_ strings fill 2131230779 to 2131230803, the top of the range and
     * above every other string here.
     */
    public static final int umeng_socialize_back = 2131230782;
    public static final int umeng_socialize_comment = 2131230780;
    public static final int umeng_socialize_comment_detail = 2131230781;
    public static final int umeng_socialize_friends = 2131230784;
    public static final int umeng_socialize_login = 2131230795;
    public static final int umeng_socialize_login_qq = 2131230794;
    public static final int umeng_socialize_msg_hor = 2131230790;
    public static final int umeng_socialize_msg_min = 2131230789;
    public static final int umeng_socialize_msg_sec = 2131230788;
    public static final int umeng_socialize_near_At = 2131230783;
    public static final int umeng_socialize_network_break_alert = 2131230779;
    public static final int umeng_socialize_send = 2131230785;
    public static final int umeng_socialize_share_content = 2131230793;
    public static final int umeng_socialize_text_authorize = 2131230797;
    public static final int umeng_socialize_text_choose_account = 2131230796;
    public static final int umeng_socialize_text_comment_hint = 2131230801;
    public static final int umeng_socialize_text_friend_list = 2131230802;
    public static final int umeng_socialize_text_login_fail = 2131230800;
    public static final int umeng_socialize_text_ucenter = 2131230799;
    public static final int umeng_socialize_text_unauthorize = 2131230798;
    public static final int umeng_socialize_text_visitor = 2131230803;
    public static final int umeng_socialize_tip_blacklist = 2131230786;
    public static final int umeng_socialize_tip_loginfailed = 2131230787;
    public static final int umeng_socialize_ucenter_login_title_guide = 2131230791;
    public static final int umeng_socialize_ucenter_login_title_platform = 2131230792;
}
