/*
 * Lists the drawable resource IDs as int constants, which callers pass to the platform wherever an
 * image or background is set by ID. Each value has the form 0x7F02xxxx, where the low sixteen bits
 * number the entry, from 0x7F020000 for a up to 0x7F020177 for keyword_press. Most entries are
 * numbered in the alphabetical order in which they are listed, but eight are numbered after all
 * the rest. Images that belong together, such as normal and pressed states or numbered frames, are
 * linked only by their names, and the gaps between their numbers differ from group to group.
 */
package com.obrarel.puddingmusic;

public final class R$drawable {
    /**
     * The value 2130837504 is 0x7F020000, the lowest drawable ID here. Every drawable ID carries
     * the 0x7F02 prefix, so a value with another prefix, passed where a drawable is expected,
     * refers to a resource of another type.
     */
    public static final int a = 2130837504;
    /**
     * The four background_homepage_titlebar_ images take 2130837505 to 2130837508, with each
     * _press image one above its _normal partner.
     */
    public static final int background_homepage_titlebar_down_normal = 2130837505;
    public static final int background_homepage_titlebar_down_press = 2130837506;
    public static final int background_homepage_titlebar_up_normal = 2130837507;
    public static final int background_homepage_titlebar_up_press = 2130837508;
    /**
     * Its value, 2130837877 or 0x7F020175, is far above those of its alphabetical neighbours;
     * bg_checknewvision, for instance, is 0x7F020005. An ID cannot be assumed to rise with the
     * name.
     */
    public static final int baidu_cloud_panel_color = 2130837877;
    public static final int bg_checknewvision = 2130837509;
    public static final int bg_clearsuccess = 2130837510;
    public static final int bg_clickone = 2130837511;
    public static final int bg_list = 2130837512;
    public static final int bg_newversion = 2130837513;
    public static final int bg_playing = 2130837514;
    public static final int bg_rightturningeffect = 2130837515;
    public static final int bg_schedule = 2130837516;
    public static final int bg_schedule_yes = 2130837517;
    public static final int bg_songbackground = 2130837518;
    public static final int bg_thesongbelow = 2130837519;
    /**
     * The bt_normal_ group runs from 2130837520 to 2130837525. The bt_press_ group runs from
     * 2130837528 to 2130837532, and bt_pressl_cacheallmusic follows at 2130837533. Between the two
     * groups sit bt_off and bt_open, so a pressed image is not found at a fixed offset from its
     * normal one.
     */
    public static final int bt_normal_cacheallmusic = 2130837520;
    public static final int bt_normal_cancel = 2130837521;
    public static final int bt_normal_delete = 2130837522;
    public static final int bt_normal_send = 2130837523;
    public static final int bt_normal_setup = 2130837524;
    public static final int bt_normal_turnright = 2130837525;
    public static final int bt_off = 2130837526;
    public static final int bt_open = 2130837527;
    public static final int bt_press_cancel = 2130837528;
    public static final int bt_press_delete = 2130837529;
    public static final int bt_press_send = 2130837530;
    public static final int bt_press_setup = 2130837531;
    public static final int bt_press_turnright = 2130837532;
    public static final int bt_pressl_cacheallmusic = 2130837533;
    public static final int bttton_only_one = 2130837534;
    public static final int button_list_play = 2130837535;
    public static final int cache_download_background = 2130837536;
    public static final int cache_download_mark_background = 2130837537;
    public static final int cache_edit_download_background = 2130837538;
    public static final int cache_item_footer = 2130837539;
    public static final int calendar_left_bg_background = 2130837540;
    public static final int calendar_lock_bg_background = 2130837541;
    public static final int calendar_normal = 2130837542;
    public static final int calendar_right_bg_background = 2130837543;
    public static final int calendar_strideover_hl = 2130837544;
    public static final int chectbox_btn_bg = 2130837545;
    public static final int clear_cache = 2130837546;
    public static final int click_playing_normal = 2130837547;
    public static final int click_playing_press = 2130837548;
    public static final int content_download_mark = 2130837549;
    public static final int content_edit_mark = 2130837550;
    public static final int content_fanye = 2130837551;
    public static final int content_play_bg_background = 2130837552;
    public static final int content_share_btn = 2130837553;
    public static final int content_success_mark = 2130837554;
    public static final int content_title_divider = 2130837555;
    public static final int divider_reconmand = 2130837556;
    public static final int download_icon_normal = 2130837557;
    public static final int download_icon_press = 2130837558;
    public static final int drag_icon_normal = 2130837559;
    public static final int edit_download_normal = 2130837560;
    public static final int edit_download_press = 2130837561;
    public static final int footer_bg = 2130837562;
    public static final int footer_bg_background = 2130837563;
    public static final int footer_play_background = 2130837564;
    public static final int footer_share_background = 2130837565;
    /**
     * The eight general_loading_flower_ frames hold consecutive IDs, 2130837566 (0x7F02003E)
     * through 2130837573 (0x7F020045). Frame n therefore equals general_loading_flower_01 + (n -
     * 1); for frame 5 that is 2130837566 + 4 = 2130837570, which is general_loading_flower_05.
     * Code that steps through the frames by adding to the first ID depends on this run staying
     * unbroken.
     */
    public static final int general_loading_flower_01 = 2130837566;
    public static final int general_loading_flower_02 = 2130837567;
    public static final int general_loading_flower_03 = 2130837568;
    public static final int general_loading_flower_04 = 2130837569;
    public static final int general_loading_flower_05 = 2130837570;
    public static final int general_loading_flower_06 = 2130837571;
    public static final int general_loading_flower_07 = 2130837572;
    public static final int general_loading_flower_08 = 2130837573;
    public static final int greeting_loading = 2130837574;
    public static final int greeting_loading_already = 2130837575;
    public static final int greeting_word_name = 2130837576;
    /**
     * These IDs follow character order, not numeric order. greetinggif_1 is 2130837577, the next
     * value, 2130837578, belongs to greetinggif_10, and greetinggif_2 is 2130837580. Stepping up
     * from greetinggif_1 by one yields frames 1, 10, 11, 2 and so on to 9, so each numbered frame
     * has to be taken from its own field.
     */
    public static final int greetinggif_1 = 2130837577;
    public static final int greetinggif_10 = 2130837578;
    public static final int greetinggif_11 = 2130837579;
    public static final int greetinggif_2 = 2130837580;
    public static final int greetinggif_3 = 2130837581;
    public static final int greetinggif_4 = 2130837582;
    public static final int greetinggif_5 = 2130837583;
    public static final int greetinggif_6 = 2130837584;
    public static final int greetinggif_7 = 2130837585;
    public static final int greetinggif_8 = 2130837586;
    public static final int greetinggif_9 = 2130837587;
    public static final int gridview_item_press = 2130837588;
    public static final int guide_bg = 2130837589;
    public static final int guide_bg_xml = 2130837590;
    /**
     * guidepage1 to guidepage3 are 2130837591, 2130837592 and 2130837593: one apart, and in page
     * order.
     */
    public static final int guidepage1 = 2130837591;
    public static final int guidepage2 = 2130837592;
    public static final int guidepage3 = 2130837593;
    public static final int hobby_bg = 2130837594;
    public static final int hoboy_clear_cancel_background = 2130837595;
    public static final int hoboy_clear_sure_background = 2130837596;
    public static final int hoboy_feekback_send_background = 2130837597;
    /**
     * At 2130837872 (0x7F020170), this is the first ID after the end of the name-ordered run,
     * which stops at umeng_socialize_x_button (0x7F02016F). It, the four list_bkg_color entries,
     * baidu_cloud_panel_color, transparent and keyword_press fill 0x7F020170 to 0x7F020177.
     */
    public static final int homepage_bkg_color = 2130837872;
    public static final int ic_launcher = 2130837598;
    public static final int ic_loading = 2130837599;
    public static final int ic_message_alert = 2130837600;
    public static final int ic_nor_lock = 2130837601;
    public static final int ic_nor_set_up = 2130837602;
    public static final int ic_nor_share = 2130837603;
    /**
     * The ic_normal_ and ic_press_ fields come in named pairs. ic_normal_play (2130837614) and
     * ic_press_play (2130837633) are 19 apart, but ic_normal_repeat_list (2130837617) and
     * ic_press_repeat_list (2130837635) are 18 apart. Each half of a pair must therefore be
     * referenced by its own name.
     */
    public static final int ic_normal_calendar = 2130837604;
    public static final int ic_normal_checkyes = 2130837605;
    public static final int ic_normal_clicktoplay = 2130837606;
    public static final int ic_normal_close = 2130837607;
    public static final int ic_normal_collect = 2130837608;
    public static final int ic_normal_download = 2130837609;
    public static final int ic_normal_hobby = 2130837610;
    public static final int ic_normal_left = 2130837611;
    public static final int ic_normal_list = 2130837612;
    public static final int ic_normal_open = 2130837613;
    public static final int ic_normal_play = 2130837614;
    public static final int ic_normal_playlist = 2130837615;
    public static final int ic_normal_press = 2130837616;
    public static final int ic_normal_repeat_list = 2130837617;
    public static final int ic_normal_repeat_one = 2130837618;
    public static final int ic_normal_return = 2130837619;
    public static final int ic_normal_return_p = 2130837620;
    public static final int ic_playing = 2130837621;
    public static final int ic_playingmark = 2130837622;
    public static final int ic_press_calendar = 2130837623;
    public static final int ic_press_checkyes = 2130837624;
    public static final int ic_press_clicktoplay = 2130837625;
    public static final int ic_press_close = 2130837626;
    public static final int ic_press_collect = 2130837627;
    public static final int ic_press_download = 2130837628;
    public static final int ic_press_hobby = 2130837629;
    public static final int ic_press_left = 2130837630;
    public static final int ic_press_list = 2130837631;
    public static final int ic_press_lock = 2130837632;
    public static final int ic_press_play = 2130837633;
    public static final int ic_press_playlist = 2130837634;
    public static final int ic_press_repeat_list = 2130837635;
    public static final int ic_press_repeat_one = 2130837636;
    public static final int ic_press_return = 2130837637;
    public static final int ic_press_return_p = 2130837638;
    public static final int ic_press_set_up = 2130837639;
    public static final int ic_press_share = 2130837640;
    public static final int ic_red = 2130837641;
    public static final int ic_red_little = 2130837642;
    public static final int ic_yesmark = 2130837643;
    public static final int icon = 2130837644;
    public static final int icon_down = 2130837645;
    public static final int icon_normal_close = 2130837646;
    public static final int icon_normal_collect = 2130837647;
    public static final int icon_normal_download = 2130837648;
    /**
     * icon_normal_notcollect has no icon_press_ partner, and icon_press_collect_collect
     * (2130837657) has no icon_normal_ partner. Where the pairs do exist, as with pause
     * (2130837650 and 2130837659) and close (2130837646 and 2130837655), they are 9 apart.
     */
    public static final int icon_normal_notcollect = 2130837649;
    public static final int icon_normal_pause = 2130837650;
    public static final int icon_normal_play = 2130837651;
    public static final int icon_normal_randomplay = 2130837652;
    public static final int icon_normal_right = 2130837653;
    public static final int icon_normal_share = 2130837654;
    public static final int icon_press_close = 2130837655;
    public static final int icon_press_collect = 2130837656;
    public static final int icon_press_collect_collect = 2130837657;
    public static final int icon_press_download = 2130837658;
    public static final int icon_press_pause = 2130837659;
    public static final int icon_press_play = 2130837660;
    public static final int icon_press_randomplay = 2130837661;
    public static final int icon_press_right = 2130837662;
    public static final int icon_press_share = 2130837663;
    public static final int icon_schedule_bar = 2130837664;
    /**
     * introduceing_one, introduceing_three and introduceing_two are 2130837665, 2130837666 and
     * 2130837667 in that order, because the IDs follow the spelled-out names alphabetically. As a
     * result, introduceing_one + 1 is introduceing_three, not introduceing_two.
     */
    public static final int introduceing_one = 2130837665;
    public static final int introduceing_three = 2130837666;
    public static final int introduceing_two = 2130837667;
    public static final int item_bg = 2130837668;
    public static final int keyword_listitem = 2130837669;
    /**
     * At 2130837879 (0x7F020177), this is the highest drawable ID, while keyword_listitem, listed
     * just above it, is 2130837669 (0x7F0200A5).
     */
    public static final int keyword_press = 2130837879;
    public static final int left_arrow_nor = 2130837670;
    public static final int left_arrow_press = 2130837671;
    /**
     * list_bkg_color1, list_bkg_color2, list_bkg_color_v2 and list_bkg_color_pressed hold
     * 0x7F020171 through 0x7F020174, in that order. That is not the order in which they are
     * listed, since the listing puts _pressed before _v2.
     */
    public static final int list_bkg_color1 = 2130837873;
    public static final int list_bkg_color2 = 2130837874;
    public static final int list_bkg_color_pressed = 2130837876;
    public static final int list_bkg_color_v2 = 2130837875;
    public static final int listview_divider = 2130837672;
    public static final int loading_bg = 2130837673;
    public static final int loading_bt_normal = 2130837674;
    public static final int loading_bt_press = 2130837675;
    public static final int loading_down_icon = 2130837676;
    public static final int loading_icon = 2130837677;
    /**
     * loading_now_1 to loading_now_3 are consecutive, 2130837678 to 2130837680, in suffix order.
     */
    public static final int loading_now_1 = 2130837678;
    public static final int loading_now_2 = 2130837679;
    public static final int loading_now_3 = 2130837680;
    public static final int loading_word = 2130837681;
    public static final int lock_bg_ninetypercen = 2130837682;
    public static final int main_loading_background = 2130837683;
    public static final int main_title_bg_background = 2130837684;
    public static final int menu_bg = 2130837685;
    public static final int menu_bg_hover = 2130837686;
    public static final int mm_listitem = 2130837687;
    /**
     * For each of my_download, my_like, my_recommend and my_settings, the _press ID is the _normal
     * ID plus one. For example, my_like_normal is 2130837690 and my_like_press is 2130837691.
     */
    public static final int my_download_normal = 2130837688;
    public static final int my_download_press = 2130837689;
    public static final int my_like_normal = 2130837690;
    public static final int my_like_press = 2130837691;
    public static final int my_recommend_normal = 2130837692;
    public static final int my_recommend_press = 2130837693;
    public static final int my_settings_normal = 2130837694;
    public static final int my_settings_press = 2130837695;
    public static final int now_playing = 2130837696;
    public static final int page_loading = 2130837697;
    public static final int page_play_background = 2130837698;
    public static final int pause_btn = 2130837699;
    public static final int picture_questionmark = 2130837700;
    public static final int play_btn = 2130837701;
    public static final int play_collect_btn = 2130837702;
    public static final int play_dialog_bg = 2130837703;
    public static final int play_download_btn = 2130837704;
    public static final int play_footer_bg = 2130837705;
    public static final int play_item_bg = 2130837706;
    public static final int play_list_btn = 2130837707;
    public static final int play_list_close = 2130837708;
    public static final int play_list_pop = 2130837709;
    public static final int play_loop_btn = 2130837710;
    public static final int play_next_btn = 2130837711;
    public static final int play_prev_btn = 2130837712;
    public static final int play_random_btn = 2130837713;
    public static final int play_return_btn = 2130837714;
    public static final int play_setup_btn = 2130837715;
    public static final int play_share_btn = 2130837716;
    public static final int progress_load = 2130837717;
    public static final int qihoo_icon = 2130837718;
    public static final int right_arrow_nor = 2130837719;
    public static final int right_arrow_press = 2130837720;
    public static final int sc_publish_loading_01 = 2130837721;
    public static final int seekbar_progress = 2130837722;
    public static final int seekbar_style = 2130837723;
    public static final int seekbar_thumb = 2130837724;
    /**
     * seglector_homepage_normal (2130837725) and selector_homepage_normal (2130837727) are
     * separate entries two apart. A one-letter difference in the name selects a different image.
     */
    public static final int seglector_homepage_normal = 2130837725;
    public static final int seglector_homepage_press = 2130837726;
    public static final int selector_homepage_normal = 2130837727;
    public static final int selector_homepage_press = 2130837728;
    public static final int set_up_bg = 2130837729;
    public static final int set_up_mengban_bg = 2130837730;
    public static final int setting_back_background = 2130837731;
    public static final int setting_collect_background = 2130837732;
    public static final int setting_download_background = 2130837733;
    public static final int setting_hobby_background = 2130837734;
    public static final int setting_recommend_background = 2130837735;
    public static final int setting_return_background = 2130837736;
    public static final int setup_bg_normal = 2130837737;
    public static final int setup_bg_press = 2130837738;
    public static final int setup_list_item = 2130837739;
    public static final int setup_return_btn = 2130837740;
    public static final int share_bt_normal = 2130837741;
    public static final int share_bt_press = 2130837742;
    public static final int slogen_word = 2130837743;
    public static final int stat_notify = 2130837744;
    public static final int suggestion_table_bg = 2130837745;
    public static final int test1 = 2130837746;
    public static final int thumb = 2130837747;
    public static final int title_alpha_bg = 2130837748;
    public static final int title_calendar_background = 2130837749;
    public static final int title_lock_ibt_background = 2130837750;
    public static final int title_setting_background = 2130837751;
    /**
     * At 2130837878, or 0x7F020176, this ID differs from R$color.transparent (0x7F060000) in both
     * the type prefix and the entry number.
     */
    public static final int transparent = 2130837878;
    /**
     * The umeng_socialize_ drawables run from 2130837752 (0x7F0200F8) to 2130837871 (0x7F02016F),
     * the last entry in the name-ordered run.
     */
    public static final int umeng_socialize_action_back = 2130837752;
    public static final int umeng_socialize_action_back_normal = 2130837753;
    public static final int umeng_socialize_action_back_selected = 2130837754;
    public static final int umeng_socialize_action_comment_normal = 2130837755;
    public static final int umeng_socialize_action_comment_selected = 2130837756;
    public static final int umeng_socialize_action_item_bg = 2130837757;
    public static final int umeng_socialize_action_like = 2130837758;
    public static final int umeng_socialize_action_personal_icon = 2130837759;
    public static final int umeng_socialize_action_personal_normal = 2130837760;
    public static final int umeng_socialize_action_personal_selected = 2130837761;
    public static final int umeng_socialize_action_share_icon = 2130837762;
    public static final int umeng_socialize_action_share_normal = 2130837763;
    public static final int umeng_socialize_action_share_selected = 2130837764;
    public static final int umeng_socialize_action_unlike = 2130837765;
    public static final int umeng_socialize_actionbar_bg = 2130837766;
    public static final int umeng_socialize_at_button = 2130837767;
    public static final int umeng_socialize_at_label_bg = 2130837768;
    public static final int umeng_socialize_at_normal = 2130837769;
    public static final int umeng_socialize_at_search_bg = 2130837770;
    public static final int umeng_socialize_at_selected = 2130837771;
    public static final int umeng_socialize_bind_bg = 2130837772;
    public static final int umeng_socialize_bind_bt = 2130837773;
    public static final int umeng_socialize_bind_select_bg = 2130837774;
    public static final int umeng_socialize_button_blue = 2130837775;
    public static final int umeng_socialize_button_grey = 2130837776;
    public static final int umeng_socialize_button_grey_blue = 2130837777;
    public static final int umeng_socialize_button_login = 2130837778;
    public static final int umeng_socialize_button_login_normal = 2130837779;
    public static final int umeng_socialize_button_login_pressed = 2130837780;
    public static final int umeng_socialize_button_red = 2130837781;
    public static final int umeng_socialize_button_red_blue = 2130837782;
    public static final int umeng_socialize_button_white = 2130837783;
    public static final int umeng_socialize_button_white_blue = 2130837784;
    public static final int umeng_socialize_checked = 2130837785;
    public static final int umeng_socialize_comment_bg = 2130837786;
    public static final int umeng_socialize_comment_icon = 2130837787;
    public static final int umeng_socialize_comment_item_bg_shape = 2130837788;
    public static final int umeng_socialize_comment_normal = 2130837789;
    public static final int umeng_socialize_comment_selected = 2130837790;
    public static final int umeng_socialize_commnet_header_bg = 2130837791;
    public static final int umeng_socialize_default_avatar = 2130837792;
    public static final int umeng_socialize_divider_line = 2130837793;
    public static final int umeng_socialize_douban_off = 2130837794;
    public static final int umeng_socialize_douban_on = 2130837795;
    public static final int umeng_socialize_facebook = 2130837796;
    public static final int umeng_socialize_fetch_image = 2130837797;
    public static final int umeng_socialize_fetch_image_disabled = 2130837798;
    public static final int umeng_socialize_fetch_location = 2130837799;
    public static final int umeng_socialize_fetch_location_disabled = 2130837800;
    public static final int umeng_socialize_gmail = 2130837801;
    public static final int umeng_socialize_google = 2130837802;
    public static final int umeng_socialize_input_bar = 2130837803;
    public static final int umeng_socialize_light_bar_bg = 2130837804;
    public static final int umeng_socialize_light_bar_bg_pad = 2130837805;
    public static final int umeng_socialize_location_grey = 2130837806;
    public static final int umeng_socialize_location_ic = 2130837807;
    public static final int umeng_socialize_location_mark = 2130837808;
    public static final int umeng_socialize_location_off = 2130837809;
    public static final int umeng_socialize_location_on = 2130837810;
    public static final int umeng_socialize_nav_bar_bg = 2130837811;
    public static final int umeng_socialize_nav_bar_bg_pad = 2130837812;
    public static final int umeng_socialize_oauth_check = 2130837813;
    public static final int umeng_socialize_oauth_check_off = 2130837814;
    public static final int umeng_socialize_oauth_check_on = 2130837815;
    public static final int umeng_socialize_pulltorefresh_arrow = 2130837816;
    public static final int umeng_socialize_pv = 2130837817;
    public static final int umeng_socialize_qq_login = 2130837818;
    public static final int umeng_socialize_qzone_off = 2130837819;
    public static final int umeng_socialize_qzone_on = 2130837820;
    public static final int umeng_socialize_refersh = 2130837821;
    public static final int umeng_socialize_renren_off = 2130837822;
    public static final int umeng_socialize_renren_on = 2130837823;
    public static final int umeng_socialize_search_icon = 2130837824;
    public static final int umeng_socialize_shape_bt = 2130837825;
    public static final int umeng_socialize_shape_cyan = 2130837826;
    public static final int umeng_socialize_shape_hollow_grey = 2130837827;
    public static final int umeng_socialize_shape_red = 2130837828;
    public static final int umeng_socialize_shape_solid_black = 2130837829;
    public static final int umeng_socialize_shape_solid_grey = 2130837830;
    public static final int umeng_socialize_shape_yellow = 2130837831;
    public static final int umeng_socialize_share_music = 2130837832;
    public static final int umeng_socialize_share_pic = 2130837833;
    public static final int umeng_socialize_share_to_button = 2130837834;
    public static final int umeng_socialize_share_transparent_corner = 2130837835;
    public static final int umeng_socialize_share_video = 2130837836;
    public static final int umeng_socialize_shareboard_item_background = 2130837837;
    public static final int umeng_socialize_sidebar_normal = 2130837838;
    public static final int umeng_socialize_sidebar_selected = 2130837839;
    public static final int umeng_socialize_sidebar_selector = 2130837840;
    public static final int umeng_socialize_sina_off = 2130837841;
    public static final int umeng_socialize_sina_on = 2130837842;
    public static final int umeng_socialize_slate_bg = 2130837843;
    public static final int umeng_socialize_sms = 2130837844;
    public static final int umeng_socialize_switchbutton_bottom = 2130837845;
    public static final int umeng_socialize_switchbutton_btn_pressed = 2130837846;
    public static final int umeng_socialize_switchbutton_btn_unpressed = 2130837847;
    public static final int umeng_socialize_switchbutton_frame = 2130837848;
    public static final int umeng_socialize_switchbutton_mask = 2130837849;
    public static final int umeng_socialize_switchimage_choose = 2130837850;
    public static final int umeng_socialize_switchimage_unchoose = 2130837851;
    public static final int umeng_socialize_title_back_bt = 2130837852;
    public static final int umeng_socialize_title_back_bt_normal = 2130837853;
    public static final int umeng_socialize_title_back_bt_selected = 2130837854;
    public static final int umeng_socialize_title_right_bt = 2130837855;
    public static final int umeng_socialize_title_right_bt_normal = 2130837856;
    public static final int umeng_socialize_title_right_bt_selected = 2130837857;
    public static final int umeng_socialize_title_tab_button_left = 2130837858;
    public static final int umeng_socialize_title_tab_button_right = 2130837859;
    public static final int umeng_socialize_title_tab_left_normal = 2130837860;
    public static final int umeng_socialize_title_tab_left_pressed = 2130837861;
    public static final int umeng_socialize_title_tab_right_normal = 2130837862;
    public static final int umeng_socialize_title_tab_right_pressed = 2130837863;
    public static final int umeng_socialize_twitter = 2130837864;
    public static final int umeng_socialize_tx_off = 2130837865;
    public static final int umeng_socialize_tx_on = 2130837866;
    public static final int umeng_socialize_ucenter_hbg = 2130837867;
    public static final int umeng_socialize_wechat = 2130837868;
    public static final int umeng_socialize_window_shadow_pad = 2130837869;
    public static final int umeng_socialize_wxcircle = 2130837870;
    public static final int umeng_socialize_x_button = 2130837871;
}
