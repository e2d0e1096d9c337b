/*
 * Holds the integer IDs that code passes to lookups such as findViewById, one constant per name,
 * all under the 0x7F05 prefix. They range from stroke at 2131034112 (0x7F050000) to
 * action_settings at 2131034435 (0x7F050143). The fields are listed alphabetically, but the
 * numbers follow a different order, often grouping names from unrelated parts of the alphabet.
 * Several names here also appear in other resource classes with other values, so the enclosing
 * class decides which resource a reference means.
 */
package com.obrarel.puddingmusic;

public final class R$id {
    /**
     * The about_ IDs span 2131034114 to 2131034118, but not in listing order: about_img is
     * 0x7F050002, about_name 0x7F050003, about_version 0x7F050004, about_sure_btn 0x7F050005 and
     * about_logo 0x7F050006.
     */
    public static final int about_img = 2131034114;
    public static final int about_logo = 2131034118;
    public static final int about_name = 2131034115;
    public static final int about_sure_btn = 2131034117;
    public static final int about_version = 2131034116;
    /**
     * At 2131034435, the highest ID in this class, this is a different number from
     * R$string.action_settings (2131230721), although both carry the same name.
     */
    public static final int action_settings = 2131034435;
    public static final int alum_info = 2131034287;
    public static final int app_recommend_msg = 2131034302;
    /**
     * The five playback control IDs are consecutive in the order buttonLoop (2131034268),
     * buttonPlayPre, buttonPlayNext, button_play and button_pause (2131034272). That differs from
     * the order in which they are listed.
     */
    public static final int buttonLoop = 2131034268;
    public static final int buttonPlayNext = 2131034270;
    public static final int buttonPlayPre = 2131034269;
    public static final int button_pause = 2131034272;
    public static final int button_play = 2131034271;
    public static final int cache_cancle = 2131034128;
    public static final int cache_checkbox_all = 2131034126;
    public static final int cache_checkbox_item = 2131034130;
    public static final int cache_delete = 2131034127;
    public static final int cache_edit_item = 2131034125;
    /**
     * cache_listview_id through cache_checkbox_item take 2131034124 to 2131034130, with
     * item_number (2131034129) falling inside that run. One group's IDs can be interleaved with
     * names from elsewhere in the alphabet.
     */
    public static final int cache_listview_id = 2131034124;
    public static final int cache_title_edit = 2131034122;
    public static final int cache_title_size = 2131034123;
    public static final int calendar_Text = 2131034143;
    public static final int calendar_item_day = 2131034147;
    public static final int calendar_item_left = 2131034142;
    public static final int calendar_item_lock = 2131034140;
    public static final int calendar_item_month = 2131034146;
    public static final int calendar_item_right = 2131034144;
    public static final int calendar_item_rl = 2131034145;
    public static final int calendar_viewflipper = 2131034138;
    public static final int cancel_button2 = 2131034238;
    public static final int cancle = 2131034263;
    /**
     * The values interleave across prefixes: check_loading_bg is 2131034218,
     * home_btn_play_progressBar 2131034219, check_loading 2131034220 and check_sucess 2131034221.
     */
    public static final int check_loading = 2131034220;
    public static final int check_loading_bg = 2131034218;
    public static final int check_sucess = 2131034221;
    public static final int clear_list = 2131034227;
    public static final int clear_sucess = 2131034226;
    public static final int collect_btn_collect = 2131034136;
    public static final int collect_btn_download = 2131034192;
    public static final int collect_btn_download_sucess = 2131034132;
    public static final int collect_btn_play = 2131034131;
    public static final int collect_download = 2131034148;
    public static final int collect_img = 2131034306;
    public static final int collect_item_singer = 2131034135;
    public static final int collect_item_song = 2131034134;
    public static final int collect_listview_id = 2131034150;
    public static final int collect_size = 2131034149;
    /**
     * The bare name content (2131034259) sits far from the content_-prefixed IDs, such as
     * content_cancle at 2131034180. A shared prefix says nothing about how close two numbers are.
     */
    public static final int content = 2131034259;
    public static final int content_cancle = 2131034180;
    public static final int content_checkbox = 2131034191;
    public static final int content_checkbox_all = 2131034178;
    public static final int content_edit_item = 2131034177;
    public static final int content_ll_content_all = 2131034158;
    public static final int content_ll_title = 2131034160;
    public static final int content_page_first_drag = 2131034171;
    public static final int content_page_second_count = 2131034173;
    public static final int content_page_second_date = 2131034172;
    public static final int content_page_second_download = 2131034174;
    public static final int content_page_second_list = 2131034176;
    public static final int content_page_second_size = 2131034175;
    public static final int content_share_btn = 2131034162;
    public static final int content_sure = 2131034179;
    public static final int content_title_calendar = 2131034224;
    public static final int content_title_layout = 2131034222;
    /**
     * rl_content1 to rl_content3 alternate with dialog_item_checkbox1 to dialog_item_checkbox3
     * across 2131034230 to 2131034235. Each rl_content ID sits one below the checkbox with the
     * same digit; for example, rl_content2 is 2131034232 and dialog_item_checkbox2 is 2131034233.
     */
    public static final int dialog_item_checkbox1 = 2131034231;
    public static final int dialog_item_checkbox2 = 2131034233;
    public static final int dialog_item_checkbox3 = 2131034235;
    public static final int dialog_title_textView1 = 2131034229;
    public static final int download_img = 2131034305;
    public static final int empty = 2131034121;
    public static final int exit_btn = 2131034240;
    public static final int exit_fl = 2131034239;
    public static final int feekback_close = 2131034312;
    public static final int feekback_content = 2131034182;
    public static final int feekback_send = 2131034313;
    public static final int feekback_success = 2131034181;
    /**
     * fill (2131034113) and stroke (2131034112) take the two lowest IDs, 0x7F050001 and
     * 0x7F050000, below every about_ entry.
     */
    public static final int fill = 2131034113;
    /**
     * R$layout.footer is 2130903061, while this footer is 2131034242. They are different numbers
     * for different resource types, so one cannot stand in for the other.
     */
    public static final int footer = 2131034242;
    public static final int footer_layout = 2131034241;
    public static final int footer_layout_play = 2131034245;
    public static final int footer_play = 2131034249;
    public static final int footer_play_singer = 2131034248;
    public static final int footer_play_singer_pic = 2131034243;
    public static final int footer_play_song_name = 2131034247;
    public static final int footer_progressBar = 2131034250;
    public static final int footer_share = 2131034244;
    public static final int framelayout = 2131034186;
    public static final int gridview = 2131034204;
    /**
     * Its value, 2131034368, is 0x7F050100. This shows that the entry part of an ID is a full
     * sixteen bits: the count passes 0xFF without touching the 0x7F05 prefix.
     */
    public static final int header = 2131034368;
    public static final int home_btn_play_progressBar = 2131034219;
    public static final int imgView = 2131034251;
    public static final int info_name = 2131034277;
    public static final int info_tv = 2131034193;
    public static final int item_number = 2131034129;
    public static final int item_number_collect = 2131034133;
    public static final int iv_bg = 2131034252;
    public static final int iv_content_introduce = 2131034157;
    public static final int iv_main_introduce = 2131034206;
    public static final int iv_play_introduce = 2131034281;
    public static final int keyword_item_month = 2131034254;
    public static final int keyword_item_name = 2131034255;
    public static final int listView = 2131034336;
    public static final int ll = 2131034223;
    public static final int ll_content = 2131034203;
    public static final int ll_footer = 2131034139;
    public static final int ll_title = 2131034198;
    public static final int ll_title_calendar = 2131034137;
    public static final int load_cancle = 2131034154;
    public static final int load_checkbox_all = 2131034152;
    public static final int load_checkbox_item = 2131034189;
    public static final int load_edit_item = 2131034151;
    public static final int loading_gif = 2131034217;
    public static final int main_footer_tv_message = 2131034205;
    public static final int main_iv_bg = 2131034194;
    public static final int main_title_iv = 2131034195;
    public static final int main_title_ll = 2131034199;
    public static final int main_title_rl = 2131034201;
    public static final int main_title_rl_loading = 2131034202;
    public static final int main_title_tv = 2131034200;
    public static final int main_title_tv_default = 2131034196;
    public static final int miniplayLayout = 2131034267;
    public static final int myMesPager = 2131034156;
    public static final int ok_button1 = 2131034237;
    public static final int page_first_iv = 2131034164;
    public static final int page_first_rl = 2131034163;
    public static final int page_first_title = 2131034159;
    public static final int page_first_title_title = 2131034161;
    public static final int page_frist_content_text = 2131034170;
    public static final int page_loading_gif = 2131034167;
    public static final int page_play_click = 2131034165;
    public static final int page_play_longing = 2131034166;
    public static final int page_play_playing = 2131034168;
    public static final int page_playing_gif = 2131034169;
    public static final int play_info = 2131034246;
    public static final int play_list = 2131034265;
    public static final int play_list_btn = 2131034284;
    public static final int play_list_item_bg = 2131034285;
    public static final int play_load_item = 2131034190;
    public static final int play_name = 2131034276;
    public static final int precences = 2131034257;
    public static final int preference_about = 2131034215;
    public static final int preference_clear = 2131034212;
    public static final int preference_feekback = 2131034214;
    /**
     * preference_ibt_wifi (2131034209), rl_preference_ibt_push (2131034210) and
     * preference_ibt_push (2131034211) begin a consecutive run. preference_clear,
     * preference_update, preference_feekback and preference_about continue it up to 2131034215, in
     * an order unlike the alphabetical listing.
     */
    public static final int preference_ibt_push = 2131034211;
    public static final int preference_ibt_wifi = 2131034209;
    public static final int preference_update = 2131034213;
    public static final int progressBar1 = 2131034258;
    public static final int progressLayout = 2131034273;
    public static final int progress_bar_parent = 2131034383;
    /**
     * The four pull_to_refresh_ view IDs are consecutive: progress is 2131034406, image
     * 2131034407, text 2131034408 and updated_at 2131034409. R$string has its own pull_to_refresh_
     * entries, whose numbers are unrelated to these.
     */
    public static final int pull_to_refresh_image = 2131034407;
    public static final int pull_to_refresh_progress = 2131034406;
    public static final int pull_to_refresh_text = 2131034408;
    public static final int pull_to_refresh_updated_at = 2131034409;
    public static final int recommend_img = 2131034300;
    public static final int recommend_img_rl = 2131034299;
    public static final int recommend_listview_id = 2131034120;
    public static final int recommend_name = 2131034301;
    public static final int return_btn = 2131034283;
    public static final int return_right = 2131034304;
    public static final int rl_bg = 2131034197;
    public static final int rl_content1 = 2131034230;
    public static final int rl_content2 = 2131034232;
    public static final int rl_content3 = 2131034234;
    public static final int rl_footer = 2131034236;
    public static final int rl_hobby_title_message_wifi = 2131034208;
    public static final int rl_preference_ibt_push = 2131034210;
    public static final int rl_splash = 2131034216;
    public static final int rl_title = 2131034228;
    public static final int rt_intem = 2131034253;
    public static final int search_text = 2131034335;
    public static final int section = 2131034331;
    public static final int seekBar = 2131034279;
    /**
     * seekbarmusic (2131034141) and seekBar (2131034279) are separate IDs 138 apart, despite their
     * similar names.
     */
    public static final int seekbarmusic = 2131034141;
    public static final int send_count = 2131034184;
    public static final int send_feekback = 2131034183;
    public static final int send_phone = 2131034185;
    public static final int send_title = 2131034311;
    public static final int set_up_song = 2131034261;
    public static final int setlayout = 2131034282;
    public static final int setting = 2131034275;
    public static final int setting_collect = 2131034290;
    public static final int setting_collect_alert = 2131034291;
    public static final int setting_collect_ll = 2131034289;
    public static final int setting_download = 2131034293;
    public static final int setting_download_alert = 2131034294;
    public static final int setting_download_ll = 2131034292;
    public static final int setting_hobby = 2131034296;
    public static final int setting_hobby_ll = 2131034295;
    public static final int setting_pop_back = 2131034288;
    public static final int setting_recommend = 2131034298;
    public static final int setting_recommend_ll = 2131034297;
    public static final int setup_content = 2131034260;
    public static final int setup_list = 2131034303;
    public static final int share_img = 2131034307;
    public static final int slideBar = 2131034337;
    public static final int song_info_set = 2131034274;
    public static final int song_name = 2131034286;
    public static final int start_load = 2131034153;
    public static final int stroke = 2131034112;
    /**
     * textViewCurTime (2131034278), seekBar (2131034279) and textViewTotalTime (2131034280) are
     * consecutive.
     */
    public static final int textViewCurTime = 2131034278;
    public static final int textViewTotalTime = 2131034280;
    /**
     * R$layout.title is 2130903073, a layout ID, whereas this 2131034264 is an ID in this class.
     * Code reaches each one only through its own class.
     */
    public static final int title = 2131034264;
    public static final int title_content_setting = 2131034225;
    public static final int title_layout = 2131034308;
    public static final int title_lock = 2131034309;
    public static final int title_rl = 2131034262;
    public static final int title_seeting_back = 2131034207;
    public static final int title_seeting_return = 2131034119;
    public static final int title_setting = 2131034310;
    public static final int tv1 = 2131034256;
    /**
     * R$string.tv_empty, at 2131230764, shares this name but names a string, while this field is
     * 2131034266.
     */
    public static final int tv_empty = 2131034266;
    /**
     * The umeng_socialize_ IDs span 2131034314 (umeng_socialize_funcation_area) to 2131034434
     * (umeng_socialize_divider). Within that span also fall umeng_xp_ScrollView, section,
     * search_text, listView, slideBar, header, webView, progress_bar_parent and the
     * pull_to_refresh_ IDs.
     */
    public static final int umeng_socialize_action_comment_im = 2131034316;
    public static final int umeng_socialize_action_comment_tv = 2131034317;
    public static final int umeng_socialize_action_like_tv = 2131034321;
    public static final int umeng_socialize_action_pv_im = 2131034329;
    public static final int umeng_socialize_action_pv_tv = 2131034330;
    public static final int umeng_socialize_action_share_im = 2131034324;
    public static final int umeng_socialize_action_share_tv = 2131034325;
    public static final int umeng_socialize_action_user_center_im = 2131034327;
    public static final int umeng_socialize_action_user_center_tv = 2131034328;
    public static final int umeng_socialize_alert_body = 2131034340;
    public static final int umeng_socialize_alert_button = 2131034342;
    public static final int umeng_socialize_alert_footer = 2131034341;
    public static final int umeng_socialize_avatar_imv = 2131034332;
    public static final int umeng_socialize_bind_cancel = 2131034349;
    public static final int umeng_socialize_bind_douban = 2131034347;
    public static final int umeng_socialize_bind_no_tip = 2131034348;
    public static final int umeng_socialize_bind_qzone = 2131034343;
    public static final int umeng_socialize_bind_renren = 2131034346;
    public static final int umeng_socialize_bind_sina = 2131034345;
    public static final int umeng_socialize_bind_tel = 2131034344;
    public static final int umeng_socialize_comment_avatar = 2131034352;
    public static final int umeng_socialize_comment_bt = 2131034315;
    public static final int umeng_socialize_comment_item = 2131034350;
    public static final int umeng_socialize_comment_item_content = 2131034354;
    public static final int umeng_socialize_comment_item_has_location = 2131034356;
    public static final int umeng_socialize_comment_item_name = 2131034353;
    public static final int umeng_socialize_comment_item_profile_gp = 2131034351;
    public static final int umeng_socialize_comment_item_time = 2131034355;
    public static final int umeng_socialize_comment_list = 2131034366;
    public static final int umeng_socialize_comment_list_progress = 2131034367;
    public static final int umeng_socialize_comment_more_root = 2131034360;
    public static final int umeng_socialize_comment_write = 2131034365;
    public static final int umeng_socialize_content = 2131034361;
    public static final int umeng_socialize_divider = 2131034434;
    public static final int umeng_socialize_first_area = 2131034372;
    public static final int umeng_socialize_first_area_title = 2131034371;
    public static final int umeng_socialize_follow = 2131034380;
    public static final int umeng_socialize_follow_check = 2131034381;
    public static final int umeng_socialize_full_alert_dialog_divider = 2131034378;
    public static final int umeng_socialize_full_alert_dialog_item_icon = 2131034375;
    public static final int umeng_socialize_full_alert_dialog_item_status = 2131034377;
    public static final int umeng_socialize_full_alert_dialog_item_text = 2131034376;
    public static final int umeng_socialize_funcation_area = 2131034314;
    public static final int umeng_socialize_ic = 2131034422;
    public static final int umeng_socialize_icon = 2131034431;
    public static final int umeng_socialize_info = 2131034359;
    public static final int umeng_socialize_like_bt = 2131034318;
    public static final int umeng_socialize_like_bt_progress = 2131034322;
    public static final int umeng_socialize_like_bt_show = 2131034319;
    public static final int umeng_socialize_like_icon = 2131034320;
    public static final int umeng_socialize_line_edit = 2131034364;
    public static final int umeng_socialize_line_serach = 2131034334;
    public static final int umeng_socialize_load_error = 2131034420;
    public static final int umeng_socialize_location_ic = 2131034389;
    public static final int umeng_socialize_location_progressbar = 2131034390;
    public static final int umeng_socialize_loginAddr = 2131034427;
    public static final int umeng_socialize_loginButton = 2131034426;
    public static final int umeng_socialize_loginNm = 2131034424;
    public static final int umeng_socialize_login_switch = 2131034425;
    public static final int umeng_socialize_map = 2131034357;
    public static final int umeng_socialize_map_invisable = 2131034358;
    public static final int umeng_socialize_msg = 2131034432;
    public static final int umeng_socialize_pb = 2131034363;
    public static final int umeng_socialize_post_comment_bottom_area = 2131034385;
    public static final int umeng_socialize_post_comment_edittext = 2131034392;
    public static final int umeng_socialize_post_comment_fetch_img = 2131034386;
    public static final int umeng_socialize_post_comment_location = 2131034387;
    public static final int umeng_socialize_post_comment_previewImg = 2131034388;
    public static final int umeng_socialize_post_comment_titlebar = 2131034384;
    public static final int umeng_socialize_post_cws_ic = 2131034393;
    public static final int umeng_socialize_post_cws_selected = 2131034394;
    public static final int umeng_socialize_post_fetch_image = 2131034398;
    public static final int umeng_socialize_post_ws_area = 2131034391;
    public static final int umeng_socialize_progress = 2131034338;
    public static final int umeng_socialize_second_area = 2131034374;
    public static final int umeng_socialize_second_area_title = 2131034373;
    public static final int umeng_socialize_share_area = 2131034428;
    public static final int umeng_socialize_share_at = 2131034400;
    public static final int umeng_socialize_share_bottom_area = 2131034397;
    public static final int umeng_socialize_share_bt = 2131034323;
    public static final int umeng_socialize_share_config_area = 2131034430;
    public static final int umeng_socialize_share_edittext = 2131034404;
    public static final int umeng_socialize_share_location = 2131034399;
    public static final int umeng_socialize_share_previewImg = 2131034401;
    public static final int umeng_socialize_share_previewImg_progressbar = 2131034403;
    public static final int umeng_socialize_share_previewImg_remove = 2131034402;
    public static final int umeng_socialize_share_root = 2131034395;
    public static final int umeng_socialize_share_titlebar = 2131034396;
    public static final int umeng_socialize_share_tv = 2131034429;
    public static final int umeng_socialize_share_word_num = 2131034405;
    public static final int umeng_socialize_shareboard_image = 2131034410;
    public static final int umeng_socialize_spinner_img = 2131034411;
    public static final int umeng_socialize_spinner_txt = 2131034412;
    public static final int umeng_socialize_text = 2131034362;
    public static final int umeng_socialize_text_view = 2131034333;
    public static final int umeng_socialize_tipinfo = 2131034339;
    public static final int umeng_socialize_title = 2131034369;
    public static final int umeng_socialize_title_bar_leftBt = 2131034413;
    public static final int umeng_socialize_title_bar_middleTv = 2131034414;
    public static final int umeng_socialize_title_bar_middle_tab = 2131034415;
    public static final int umeng_socialize_title_bar_rightBt = 2131034418;
    public static final int umeng_socialize_title_bar_rightBt_progress = 2131034419;
    public static final int umeng_socialize_title_middle_left = 2131034416;
    public static final int umeng_socialize_title_middle_right = 2131034417;
    public static final int umeng_socialize_title_tv = 2131034423;
    public static final int umeng_socialize_titlebar = 2131034379;
    public static final int umeng_socialize_toggle = 2131034433;
    public static final int umeng_socialize_ucenter_info = 2131034421;
    public static final int umeng_socialize_user_center_bt = 2131034326;
    public static final int umeng_xp_ScrollView = 2131034370;
    public static final int viewSnsLayout = 2131034155;
    /**
     * viewflow (2131034187) and viewflowindic (2131034188) are adjacent IDs.
     */
    public static final int viewflow = 2131034187;
    public static final int viewflowindic = 2131034188;
    public static final int webView = 2131034382;
}
