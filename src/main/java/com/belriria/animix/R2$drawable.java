/*
 * Defines 510 int constants, each tagged @DrawableRes, that give every listed drawable name its
 * own number from 2092 through 2601. The names run in ascending character-code order, and the
 * numbers rise by exactly one with them, so any value equals 2092 plus the name's zero-based
 * position in the list. There are no methods, no mutable state and no required order of calls;
 * code only reads the fields. Each field is static, final and set from an int literal, so Java
 * treats it as a compile-time constant that may appear in switch case labels and annotation
 * arguments.
 */
package com.belriria.animix;

/**
 * The class is final, so no subclass can add or hide constants. No constructor is written, so Java
 * supplies a public no-argument one, but an instance would hold nothing because every member is
 * static. The dollar sign is an ordinary identifier character here, so code refers to a field as
 * R2$drawable followed by a dot and the field name.
 */
public final class R2$drawable {
        @androidx.annotation.DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2092;
        /**
         * Worked position: abc_action_bar_item_background_material is the second entry, so its
         * value is 2092 + 1 = 2093. To find where a value sits, subtract 2092. For example, 2601 -
         * 2092 = 509 is the last index, which gives 510 entries in all.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_action_bar_item_background_material = 2093;
        /**
         * These fields are compile-time constants, so javac copies the literal (here 2094) into
         * any class that reads it instead of loading it from this class at run time. A changed
         * number here only reaches callers once they are recompiled; a caller built earlier keeps
         * the old literal.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_btn_borderless_material = 2094;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_check_material = 2095;
        /**
         * A name that is the start of a longer name comes right before it. abc_btn_check_material
         * (2095) precedes abc_btn_check_material_anim (2096), and only then does
         * abc_btn_check_to_on_mtrl_000 (2097) follow, since at the first differing character 'm'
         * sorts below 't'.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_btn_check_material_anim = 2096;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2097;
        /**
         * Digit runs inside names are compared one character at a time, not as numbers. Here _000
         * (2097) and _015 (2098) agree with numeric order only because both have the same width
         * and leading zeros.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2098;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_colored_material = 2099;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2100;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_radio_material = 2101;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_radio_material_anim = 2102;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2103;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2104;
        /**
         * abc_btn_switch_to_on_mtrl_00001 (2105) and _00012 (2106) differ only in digits of equal
         * width, so character order and numeric order match again.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2105;
        @androidx.annotation.DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2106;
        @androidx.annotation.DrawableRes
        public static final int abc_cab_background_internal_bg = 2107;
        @androidx.annotation.DrawableRes
        public static final int abc_cab_background_top_material = 2108;
        @androidx.annotation.DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2109;
        @androidx.annotation.DrawableRes
        public static final int abc_control_background_material = 2110;
        @androidx.annotation.DrawableRes
        public static final int abc_dialog_material_background = 2111;
        @androidx.annotation.DrawableRes
        public static final int abc_edit_text_material = 2112;
        /**
         * abc_ic_ab_back_material (2113) opens the run of names beginning abc_ic_. That run ends
         * at abc_ic_voice_search_api_material (2125), so it holds 2125 - 2113 + 1 = 13 entries.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_ic_ab_back_material = 2113;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2114;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_clear_material = 2115;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2116;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_go_search_api_material = 2117;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2118;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2119;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_menu_overflow_material = 2120;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2121;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2122;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2123;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_search_api_material = 2124;
        @androidx.annotation.DrawableRes
        public static final int abc_ic_voice_search_api_material = 2125;
        /**
         * abc_item_background_holo_dark (2126) follows the whole abc_ic_ run. After "abc_i", the
         * character 'c' sorts before 't', so every abc_ic_ name is placed first.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_item_background_holo_dark = 2126;
        @androidx.annotation.DrawableRes
        public static final int abc_item_background_holo_light = 2127;
        @androidx.annotation.DrawableRes
        public static final int abc_list_divider_material = 2128;
        @androidx.annotation.DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2129;
        @androidx.annotation.DrawableRes
        public static final int abc_list_focused_holo = 2130;
        @androidx.annotation.DrawableRes
        public static final int abc_list_longpressed_holo = 2131;
        @androidx.annotation.DrawableRes
        public static final int abc_list_pressed_holo_dark = 2132;
        @androidx.annotation.DrawableRes
        public static final int abc_list_pressed_holo_light = 2133;
        /**
         * abc_list_selector_ names fill 2134 to 2139 as three dark/light pairs, with dark first in
         * each pair because 'd' sorts before 'l'.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2134;
        @androidx.annotation.DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2135;
        @androidx.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2136;
        @androidx.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2137;
        @androidx.annotation.DrawableRes
        public static final int abc_list_selector_holo_dark = 2138;
        @androidx.annotation.DrawableRes
        public static final int abc_list_selector_holo_light = 2139;
        @androidx.annotation.DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2140;
        @androidx.annotation.DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2141;
        /**
         * abc_ratingbar_indicator_material (2142), abc_ratingbar_material (2143) and
         * abc_ratingbar_small_material (2144) are ordered by the character after "abc_ratingbar_":
         * 'i' < 'm' < 's'.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_ratingbar_indicator_material = 2142;
        @androidx.annotation.DrawableRes
        public static final int abc_ratingbar_material = 2143;
        @androidx.annotation.DrawableRes
        public static final int abc_ratingbar_small_material = 2144;
        @androidx.annotation.DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2145;
        @androidx.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2146;
        @androidx.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2147;
        @androidx.annotation.DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2148;
        @androidx.annotation.DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2149;
        @androidx.annotation.DrawableRes
        public static final int abc_seekbar_thumb_material = 2150;
        @androidx.annotation.DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2151;
        @androidx.annotation.DrawableRes
        public static final int abc_seekbar_track_material = 2152;
        @androidx.annotation.DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2153;
        @androidx.annotation.DrawableRes
        public static final int abc_spinner_textfield_background_material = 2154;
        @androidx.annotation.DrawableRes
        public static final int abc_star_black_48dp = 2155;
        @androidx.annotation.DrawableRes
        public static final int abc_star_half_black_48dp = 2156;
        @androidx.annotation.DrawableRes
        public static final int abc_switch_thumb_material = 2157;
        @androidx.annotation.DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2158;
        @androidx.annotation.DrawableRes
        public static final int abc_tab_indicator_material = 2159;
        @androidx.annotation.DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2160;
        /**
         * abc_text_cursor_material (2161) through abc_text_select_handle_right_mtrl (2164) come
         * before the abc_textfield_ names (2165 to 2169). After "abc_text", the underscore (95)
         * sorts below 'f' (102).
         */
        @androidx.annotation.DrawableRes
        public static final int abc_text_cursor_material = 2161;
        @androidx.annotation.DrawableRes
        public static final int abc_text_select_handle_left_mtrl = 2162;
        @androidx.annotation.DrawableRes
        public static final int abc_text_select_handle_middle_mtrl = 2163;
        @androidx.annotation.DrawableRes
        public static final int abc_text_select_handle_right_mtrl = 2164;
        @androidx.annotation.DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2165;
        @androidx.annotation.DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2166;
        @androidx.annotation.DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2167;
        @androidx.annotation.DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2168;
        @androidx.annotation.DrawableRes
        public static final int abc_textfield_search_material = 2169;
        /**
         * abc_vector_test = 2170 closes the names beginning abc_. That block spans 2092 to 2170,
         * which is 2170 - 2092 + 1 = 79 constants, the first 79 of the 510.
         */
        @androidx.annotation.DrawableRes
        public static final int abc_vector_test = 2170;
        /**
         * The avd_ names take 2171 and 2172. No two constants in this class share a value, so a
         * switch over a drawable int can list both as separate cases without a duplicate-label
         * compile error.
         */
        @androidx.annotation.DrawableRes
        public static final int avd_hide_password = 2171;
        @androidx.annotation.DrawableRes
        public static final int avd_show_password = 2172;
        /**
         * The four banner_ entries run from 2173 to 2176. The _false forms sort before the _true
         * forms (2173 before 2174, 2175 before 2176) only because 'f' < 't'.
         */
        @androidx.annotation.DrawableRes
        public static final int banner_line_select_false = 2173;
        @androidx.annotation.DrawableRes
        public static final int banner_line_select_true = 2174;
        @androidx.annotation.DrawableRes
        public static final int banner_point_select_false = 2175;
        @androidx.annotation.DrawableRes
        public static final int banner_point_select_true = 2176;
        /**
         * The bg_ block is the largest. It starts at bg_active_audio_txt_change = 2177 and ends at
         * bg_works_manager_txt = 2372, giving 2372 - 2177 + 1 = 196 constants, about 38 percent of
         * the 510.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_active_audio_txt_change = 2177;
        @androidx.annotation.DrawableRes
        public static final int bg_active_template_right_bottom = 2178;
        @androidx.annotation.DrawableRes
        public static final int bg_active_upload_photo_back = 2179;
        @androidx.annotation.DrawableRes
        public static final int bg_ai_generate_tip = 2180;
        @androidx.annotation.DrawableRes
        public static final int bg_audio_driver_tab_radio_group = 2181;
        @androidx.annotation.DrawableRes
        public static final int bg_audio_record_center_img = 2182;
        @androidx.annotation.DrawableRes
        public static final int bg_audio_select_dialog = 2183;
        /**
         * bg_auido_clone_dialog (2184) sits after bg_audio_select_dialog (2183). Both share
         * "bg_au", and at the next character 'd' (100) is below 'i' (105); names are placed
         * exactly as spelled.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_auido_clone_dialog = 2184;
        /**
         * Longer names that share a prefix follow the prefix. bg_base_load_dialog (2185) comes
         * first, then bg_base_load_dialog_code (2186) and bg_base_load_dialog_progress (2187),
         * with _code ahead because 'c' < 'p'.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_base_load_dialog = 2185;
        @androidx.annotation.DrawableRes
        public static final int bg_base_load_dialog_code = 2186;
        @androidx.annotation.DrawableRes
        public static final int bg_base_load_dialog_progress = 2187;
        /**
         * The bg_black_ entries run from 2188 to 2194, seven constants from bg_black_box to
         * bg_black_window. bg_black_style (2191) sits right before its extension
         * bg_black_style_prompt (2192).
         */
        @androidx.annotation.DrawableRes
        public static final int bg_black_box = 2188;
        @androidx.annotation.DrawableRes
        public static final int bg_black_generated = 2189;
        @androidx.annotation.DrawableRes
        public static final int bg_black_index = 2190;
        @androidx.annotation.DrawableRes
        public static final int bg_black_style = 2191;
        @androidx.annotation.DrawableRes
        public static final int bg_black_style_prompt = 2192;
        @androidx.annotation.DrawableRes
        public static final int bg_black_translant_index = 2193;
        @androidx.annotation.DrawableRes
        public static final int bg_black_window = 2194;
        /**
         * The bg_camera_ entries take 2195 through 2200, six in all. bg_camera_video_next (2200)
         * is followed by bg_cancel_btn (2201) because "cam" sorts before "can".
         */
        @androidx.annotation.DrawableRes
        public static final int bg_camera_guide = 2195;
        @androidx.annotation.DrawableRes
        public static final int bg_camera_record_center_img = 2196;
        @androidx.annotation.DrawableRes
        public static final int bg_camera_statistics_top = 2197;
        @androidx.annotation.DrawableRes
        public static final int bg_camera_top_item_select = 2198;
        @androidx.annotation.DrawableRes
        public static final int bg_camera_top_item_unselect = 2199;
        @androidx.annotation.DrawableRes
        public static final int bg_camera_video_next = 2200;
        @androidx.annotation.DrawableRes
        public static final int bg_cancel_btn = 2201;
        /**
         * bg_cancle_account (2202) comes after bg_cancel_btn (2201) as spelled. The two agree
         * through "canc", and then 'e' (101) precedes 'l' (108).
         */
        @androidx.annotation.DrawableRes
        public static final int bg_cancle_account = 2202;
        @androidx.annotation.DrawableRes
        public static final int bg_cirlce_common_black = 2203;
        @androidx.annotation.DrawableRes
        public static final int bg_cirlce_common_black_53 = 2204;
        @androidx.annotation.DrawableRes
        public static final int bg_cirlce_home_fun_head = 2205;
        /**
         * Numbers embedded in names sort as text. bg_common_121212_btn_10 = 2206, _16 = 2207 and
         * _8 = 2208, so the entry ending in 8 gets the largest value because the character '8'
         * follows '1'.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_common_121212_btn_10 = 2206;
        @androidx.annotation.DrawableRes
        public static final int bg_common_121212_btn_16 = 2207;
        @androidx.annotation.DrawableRes
        public static final int bg_common_121212_btn_8 = 2208;
        @androidx.annotation.DrawableRes
        public static final int bg_common_212422_btn_8 = 2209;
        /**
         * Digits (codes 48 to 57) sort below the underscore (95). So bg_common_black45_btn_14
         * (2210), black50 (2212) and black65 (2213) all come before bg_common_black_btn (2214).
         */
        @androidx.annotation.DrawableRes
        public static final int bg_common_black45_btn_14 = 2210;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black45_btn_16 = 2211;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black50_btn_6 = 2212;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black65_btn_26 = 2213;
        /**
         * bg_common_black_btn (2214) is followed at once by its suffixed forms _10 (2215), _16,
         * _24, _6 and _8 (2219), again in character order rather than numeric order.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_common_black_btn = 2214;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black_btn_10 = 2215;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black_btn_16 = 2216;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black_btn_24 = 2217;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black_btn_6 = 2218;
        @androidx.annotation.DrawableRes
        public static final int bg_common_black_btn_8 = 2219;
        @androidx.annotation.DrawableRes
        public static final int bg_common_blue_button = 2220;
        /**
         * bg_common_gray_10 (2221) precedes bg_common_gray_bkg_8 (2222) because the digit '1'
         * sorts below the letter 'b'.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_common_gray_10 = 2221;
        @androidx.annotation.DrawableRes
        public static final int bg_common_gray_bkg_8 = 2222;
        @androidx.annotation.DrawableRes
        public static final int bg_common_green_10 = 2223;
        @androidx.annotation.DrawableRes
        public static final int bg_common_green_5 = 2224;
        @androidx.annotation.DrawableRes
        public static final int bg_common_green_line_8 = 2225;
        @androidx.annotation.DrawableRes
        public static final int bg_common_translent_btn_16 = 2226;
        /**
         * The bg_common_white_ suffixes give 16 = 2227, 18 = 2228, 2 = 2229, 22 = 2230, 4 = 2231
         * and 8 = 2232. This is a worked case where the suffix 2 lands between 18 and 22.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_common_white_16 = 2227;
        @androidx.annotation.DrawableRes
        public static final int bg_common_white_18 = 2228;
        @androidx.annotation.DrawableRes
        public static final int bg_common_white_2 = 2229;
        @androidx.annotation.DrawableRes
        public static final int bg_common_white_22 = 2230;
        @androidx.annotation.DrawableRes
        public static final int bg_common_white_4 = 2231;
        @androidx.annotation.DrawableRes
        public static final int bg_common_white_8 = 2232;
        @androidx.annotation.DrawableRes
        public static final int bg_common_yellow_top_tips = 2233;
        @androidx.annotation.DrawableRes
        public static final int bg_connect_us = 2234;
        @androidx.annotation.DrawableRes
        public static final int bg_create_spare_edit = 2235;
        @androidx.annotation.DrawableRes
        public static final int bg_customer_service = 2236;
        /**
         * bg_def_vip_pay (2237) comes before bg_default (2238) because, after "bg_def", the
         * underscore (95) is lower than 'a' (97).
         */
        @androidx.annotation.DrawableRes
        public static final int bg_def_vip_pay = 2237;
        @androidx.annotation.DrawableRes
        public static final int bg_default = 2238;
        /**
         * The bg_dialog_ entries cover 2239 to 2244, six names. bg_dialog_progress (2241) and
         * bg_dialog_progress_login_success (2242) sit together as a prefix and its extension.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_dialog_common_bottom = 2239;
        @androidx.annotation.DrawableRes
        public static final int bg_dialog_delete_video = 2240;
        @androidx.annotation.DrawableRes
        public static final int bg_dialog_progress = 2241;
        @androidx.annotation.DrawableRes
        public static final int bg_dialog_progress_login_success = 2242;
        @androidx.annotation.DrawableRes
        public static final int bg_dialog_recycler = 2243;
        @androidx.annotation.DrawableRes
        public static final int bg_dialog_verify = 2244;
        @androidx.annotation.DrawableRes
        public static final int bg_draw_report_add = 2245;
        @androidx.annotation.DrawableRes
        public static final int bg_draw_same = 2246;
        /**
         * bg_edit (2247) is a prefix of the next three names, so it comes first. bg_edit_change,
         * bg_edit_feed and bg_edit_sign follow at 2248 to 2250.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_edit = 2247;
        @androidx.annotation.DrawableRes
        public static final int bg_edit_change = 2248;
        @androidx.annotation.DrawableRes
        public static final int bg_edit_feed = 2249;
        @androidx.annotation.DrawableRes
        public static final int bg_edit_sign = 2250;
        @androidx.annotation.DrawableRes
        public static final int bg_equit_table_center = 2251;
        @androidx.annotation.DrawableRes
        public static final int bg_equit_table_left = 2252;
        @androidx.annotation.DrawableRes
        public static final int bg_equit_table_right = 2253;
        @androidx.annotation.DrawableRes
        public static final int bg_expire_vip_pro = 2254;
        @androidx.annotation.DrawableRes
        public static final int bg_false_scene = 2255;
        @androidx.annotation.DrawableRes
        public static final int bg_gif_preview_round = 2256;
        @androidx.annotation.DrawableRes
        public static final int bg_go_optimize = 2257;
        /**
         * bg_go_signin (2258) and bg_go_statistics (2259) precede bg_google_login_dialog (2261)
         * because, after "bg_go", the underscore sorts below 'o'.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_go_signin = 2258;
        @androidx.annotation.DrawableRes
        public static final int bg_go_statistics = 2259;
        @androidx.annotation.DrawableRes
        public static final int bg_go_statistics_unenable = 2260;
        @androidx.annotation.DrawableRes
        public static final int bg_google_login_dialog = 2261;
        @androidx.annotation.DrawableRes
        public static final int bg_google_login_dialog_btn = 2262;
        @androidx.annotation.DrawableRes
        public static final int bg_gradient_common_black = 2263;
        @androidx.annotation.DrawableRes
        public static final int bg_gradient_guide = 2264;
        @androidx.annotation.DrawableRes
        public static final int bg_gradient_setting_member = 2265;
        @androidx.annotation.DrawableRes
        public static final int bg_guide_i_know = 2266;
        @androidx.annotation.DrawableRes
        public static final int bg_guide_skip = 2267;
        @androidx.annotation.DrawableRes
        public static final int bg_guide_start_statistics = 2268;
        @androidx.annotation.DrawableRes
        public static final int bg_history_video_top_bkg = 2269;
        @androidx.annotation.DrawableRes
        public static final int bg_home_fuc_qidai = 2270;
        @androidx.annotation.DrawableRes
        public static final int bg_home_lanuage_txt = 2271;
        @androidx.annotation.DrawableRes
        public static final int bg_home_template_btm = 2272;
        @androidx.annotation.DrawableRes
        public static final int bg_home_template_style = 2273;
        @androidx.annotation.DrawableRes
        public static final int bg_img_generating_10 = 2274;
        @androidx.annotation.DrawableRes
        public static final int bg_img_generating_8 = 2275;
        @androidx.annotation.DrawableRes
        public static final int bg_invite_edit = 2276;
        @androidx.annotation.DrawableRes
        public static final int bg_language = 2277;
        @androidx.annotation.DrawableRes
        public static final int bg_local_video_info = 2278;
        /**
         * The bg_login_ entries span 2279 to 2288, ten names. bg_login_base_edit_dialog_top_title
         * (2281) still comes before bg_login_basic (2282) because "base" beats "basi" at 'e'
         * versus 'i', whatever the lengths.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_login_base_edit = 2279;
        @androidx.annotation.DrawableRes
        public static final int bg_login_base_edit_dialog = 2280;
        @androidx.annotation.DrawableRes
        public static final int bg_login_base_edit_dialog_top_title = 2281;
        @androidx.annotation.DrawableRes
        public static final int bg_login_basic = 2282;
        @androidx.annotation.DrawableRes
        public static final int bg_login_btn = 2283;
        @androidx.annotation.DrawableRes
        public static final int bg_login_edit = 2284;
        @androidx.annotation.DrawableRes
        public static final int bg_login_edit_error_tip = 2285;
        /**
         * bg_login_edit_error_tip (2285) precedes bg_login_enable (2286). At the character after
         * "bg_login_e", 'd' sorts before 'n'.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_login_enable = 2286;
        @androidx.annotation.DrawableRes
        public static final int bg_login_free = 2287;
        @androidx.annotation.DrawableRes
        public static final int bg_login_unenable = 2288;
        @androidx.annotation.DrawableRes
        public static final int bg_look_history_video = 2289;
        @androidx.annotation.DrawableRes
        public static final int bg_look_history_video_gray = 2290;
        @androidx.annotation.DrawableRes
        public static final int bg_look_history_video_red = 2291;
        @androidx.annotation.DrawableRes
        public static final int bg_look_history_video_white = 2292;
        /**
         * The bg_main_ entries run from 2293 through 2303, eleven names from bg_main_create_clone
         * to bg_main_top.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_main_create_clone = 2293;
        @androidx.annotation.DrawableRes
        public static final int bg_main_create_clone_tips = 2294;
        @androidx.annotation.DrawableRes
        public static final int bg_main_genarate_img = 2295;
        @androidx.annotation.DrawableRes
        public static final int bg_main_gonglue = 2296;
        @androidx.annotation.DrawableRes
        public static final int bg_main_item = 2297;
        @androidx.annotation.DrawableRes
        public static final int bg_main_look_more = 2298;
        @androidx.annotation.DrawableRes
        public static final int bg_main_look_more_green = 2299;
        @androidx.annotation.DrawableRes
        public static final int bg_main_my_portfolio = 2300;
        @androidx.annotation.DrawableRes
        public static final int bg_main_no_works = 2301;
        @androidx.annotation.DrawableRes
        public static final int bg_main_tab = 2302;
        @androidx.annotation.DrawableRes
        public static final int bg_main_top = 2303;
        @androidx.annotation.DrawableRes
        public static final int bg_mask_customer = 2304;
        @androidx.annotation.DrawableRes
        public static final int bg_mask_new_common_btn = 2305;
        @androidx.annotation.DrawableRes
        public static final int bg_mask_statistics_frame = 2306;
        @androidx.annotation.DrawableRes
        public static final int bg_modify_spare_btn_unenable = 2307;
        @androidx.annotation.DrawableRes
        public static final int bg_no_records_big_photo = 2308;
        @androidx.annotation.DrawableRes
        public static final int bg_no_records_small_photo = 2309;
        /**
         * bg_no_video (2310), bg_not_update (2311) and bg_notify_layout_unenable (2312) show the
         * underscore ranking below letters twice: "no_" before "not", then "not_" before "noti".
         */
        @androidx.annotation.DrawableRes
        public static final int bg_no_video = 2310;
        @androidx.annotation.DrawableRes
        public static final int bg_not_update = 2311;
        @androidx.annotation.DrawableRes
        public static final int bg_notify_layout_unenable = 2312;
        @androidx.annotation.DrawableRes
        public static final int bg_open_vip_btm = 2313;
        @androidx.annotation.DrawableRes
        public static final int bg_owl_preview_confirm = 2314;
        @androidx.annotation.DrawableRes
        public static final int bg_photo_active_reselect = 2315;
        @androidx.annotation.DrawableRes
        public static final int bg_photo_delete = 2316;
        @androidx.annotation.DrawableRes
        public static final int bg_photo_select_next_normal = 2317;
        @androidx.annotation.DrawableRes
        public static final int bg_photo_tab_normal = 2318;
        @androidx.annotation.DrawableRes
        public static final int bg_photo_tab_select = 2319;
        @androidx.annotation.DrawableRes
        public static final int bg_point_black_151 = 2320;
        @androidx.annotation.DrawableRes
        public static final int bg_point_camera_enlarge = 2321;
        /**
         * bg_pop_trend_outbkg (2322) follows bg_point_camera_enlarge (2321) because "poi" sorts
         * before "pop".
         */
        @androidx.annotation.DrawableRes
        public static final int bg_pop_trend_outbkg = 2322;
        @androidx.annotation.DrawableRes
        public static final int bg_private_agreement = 2323;
        @androidx.annotation.DrawableRes
        public static final int bg_progress_common = 2324;
        @androidx.annotation.DrawableRes
        public static final int bg_prompt_box = 2325;
        @androidx.annotation.DrawableRes
        public static final int bg_prompt_title_box = 2326;
        @androidx.annotation.DrawableRes
        public static final int bg_record_video_time = 2327;
        @androidx.annotation.DrawableRes
        public static final int bg_remote_login = 2328;
        @androidx.annotation.DrawableRes
        public static final int bg_report_success = 2329;
        @androidx.annotation.DrawableRes
        public static final int bg_reset_action_box = 2330;
        @androidx.annotation.DrawableRes
        public static final int bg_retake_photo = 2331;
        @androidx.annotation.DrawableRes
        public static final int bg_sapre_introduce_select_photo = 2332;
        /**
         * The bg_seek_bar_ entries hold 2333 to 2336, in the order audio_thumb, enlarge, thumb,
         * video_thumb.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_seek_bar_audio_thumb = 2333;
        @androidx.annotation.DrawableRes
        public static final int bg_seek_bar_enlarge = 2334;
        @androidx.annotation.DrawableRes
        public static final int bg_seek_bar_thumb = 2335;
        @androidx.annotation.DrawableRes
        public static final int bg_seek_bar_video_thumb = 2336;
        @androidx.annotation.DrawableRes
        public static final int bg_select_day = 2337;
        @androidx.annotation.DrawableRes
        public static final int bg_select_vip_pay = 2338;
        @androidx.annotation.DrawableRes
        public static final int bg_shutdown_btn = 2339;
        @androidx.annotation.DrawableRes
        public static final int bg_spare_manager_join_vip = 2340;
        @androidx.annotation.DrawableRes
        public static final int bg_spare_manager_my_bkg = 2341;
        @androidx.annotation.DrawableRes
        public static final int bg_spare_manager_new = 2342;
        @androidx.annotation.DrawableRes
        public static final int bg_spare_upload_img = 2343;
        /**
         * Worked index: bg_splash = 2344, and 2344 - 2092 = 252, so it is the 253rd entry.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_splash = 2344;
        @androidx.annotation.DrawableRes
        public static final int bg_statistics_line_nav = 2345;
        @androidx.annotation.DrawableRes
        public static final int bg_submit_action = 2346;
        @androidx.annotation.DrawableRes
        public static final int bg_subtitle_prompt_dialog = 2347;
        /**
         * The bg_task_status_ names take 2348 to 2350. Their order _statisticsing, _success,
         * _wait_statistics follows "st" < "su" < "wa".
         */
        @androidx.annotation.DrawableRes
        public static final int bg_task_status_statisticsing = 2348;
        @androidx.annotation.DrawableRes
        public static final int bg_task_status_success = 2349;
        @androidx.annotation.DrawableRes
        public static final int bg_task_status_wait_statistics = 2350;
        @androidx.annotation.DrawableRes
        public static final int bg_template_style = 2351;
        @androidx.annotation.DrawableRes
        public static final int bg_template_tab_normal = 2352;
        @androidx.annotation.DrawableRes
        public static final int bg_template_tab_select = 2353;
        @androidx.annotation.DrawableRes
        public static final int bg_tip_unpass_know = 2354;
        @androidx.annotation.DrawableRes
        public static final int bg_true_scene = 2355;
        @androidx.annotation.DrawableRes
        public static final int bg_type_check = 2356;
        @androidx.annotation.DrawableRes
        public static final int bg_type_uncheck = 2357;
        @androidx.annotation.DrawableRes
        public static final int bg_upload_more_photos_dialog = 2358;
        @androidx.annotation.DrawableRes
        public static final int bg_verify_img_unpass = 2359;
        @androidx.annotation.DrawableRes
        public static final int bg_verify_video_unpass = 2360;
        /**
         * The bg_video_ names run from 2361 to 2367, seven entries. bg_vip_basic (2368) follows
         * them because "vid" sorts before "vip".
         */
        @androidx.annotation.DrawableRes
        public static final int bg_video_day = 2361;
        @androidx.annotation.DrawableRes
        public static final int bg_video_example_dialog = 2362;
        @androidx.annotation.DrawableRes
        public static final int bg_video_generate_tab_check = 2363;
        @androidx.annotation.DrawableRes
        public static final int bg_video_generate_tab_radio_group = 2364;
        @androidx.annotation.DrawableRes
        public static final int bg_video_player_non_round_black = 2365;
        @androidx.annotation.DrawableRes
        public static final int bg_video_remark = 2366;
        @androidx.annotation.DrawableRes
        public static final int bg_video_snapshop_top = 2367;
        @androidx.annotation.DrawableRes
        public static final int bg_vip_basic = 2368;
        @androidx.annotation.DrawableRes
        public static final int bg_width_box = 2369;
        @androidx.annotation.DrawableRes
        public static final int bg_window_use_up = 2370;
        @androidx.annotation.DrawableRes
        public static final int bg_window_use_up_look = 2371;
        /**
         * bg_works_manager_txt = 2372 is the last bg_ entry. The bkg_ names follow from 2373
         * because 'g' < 'k' at the second character.
         */
        @androidx.annotation.DrawableRes
        public static final int bg_works_manager_txt = 2372;
        /**
         * The bkg_ entries span 2373 to 2378, six names. bkg_low_fps_red (2375) precedes
         * bkg_low_fps_yellow (2376).
         */
        @androidx.annotation.DrawableRes
        public static final int bkg_already_record_time = 2373;
        @androidx.annotation.DrawableRes
        public static final int bkg_keep_tips = 2374;
        @androidx.annotation.DrawableRes
        public static final int bkg_low_fps_red = 2375;
        @androidx.annotation.DrawableRes
        public static final int bkg_low_fps_yellow = 2376;
        @androidx.annotation.DrawableRes
        public static final int bkg_red_point = 2377;
        @androidx.annotation.DrawableRes
        public static final int bkg_selector_main_tab = 2378;
        /**
         * black_2_bg (2379) is placed after every bkg_ name because 'k' sorts below 'l' at the
         * second character.
         */
        @androidx.annotation.DrawableRes
        public static final int black_2_bg = 2379;
        /**
         * The btn_ entries span 2380 to 2388, nine names: four beginning btn_checkbox_, then
         * btn_index_bg, then four beginning btn_radio_.
         */
        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_checked_mtrl = 2380;
        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2381;
        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_unchecked_mtrl = 2382;
        @androidx.annotation.DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2383;
        @androidx.annotation.DrawableRes
        public static final int btn_index_bg = 2384;
        @androidx.annotation.DrawableRes
        public static final int btn_radio_off_mtrl = 2385;
        @androidx.annotation.DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation = 2386;
        @androidx.annotation.DrawableRes
        public static final int btn_radio_on_mtrl = 2387;
        @androidx.annotation.DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation = 2388;
        /**
         * cancel_btn_bg (2389) and cancel_btn_bg_8 (2390) sit together, with the shorter name
         * first.
         */
        @androidx.annotation.DrawableRes
        public static final int cancel_btn_bg = 2389;
        @androidx.annotation.DrawableRes
        public static final int cancel_btn_bg_8 = 2390;
        @androidx.annotation.DrawableRes
        public static final int center_progress_bar_bg = 2391;
        @androidx.annotation.DrawableRes
        public static final int check_title_bg = 2392;
        /**
         * The circle_ entries take 2393 to 2395: black_53, spare_success_black and white_43, in
         * that order.
         */
        @androidx.annotation.DrawableRes
        public static final int circle_black_53 = 2393;
        @androidx.annotation.DrawableRes
        public static final int circle_spare_success_black = 2394;
        @androidx.annotation.DrawableRes
        public static final int circle_white_43 = 2395;
        /**
         * corners_bg (2396) precedes corners_bg2 (2397) because it is the prefix of the longer
         * name.
         */
        @androidx.annotation.DrawableRes
        public static final int corners_bg = 2396;
        @androidx.annotation.DrawableRes
        public static final int corners_bg2 = 2397;
        /**
         * create_btn_2_bg (2398), create_btn_5_bg (2399) and create_btn_bg (2400) show digits
         * sorting before letters, so both numbered forms come before the plain one.
         */
        @androidx.annotation.DrawableRes
        public static final int create_btn_2_bg = 2398;
        @androidx.annotation.DrawableRes
        public static final int create_btn_5_bg = 2399;
        @androidx.annotation.DrawableRes
        public static final int create_btn_bg = 2400;
        @androidx.annotation.DrawableRes
        public static final int create_no_like_me_bg = 2401;
        @androidx.annotation.DrawableRes
        public static final int custom_tab_indicator = 2402;
        /**
         * dafault_indexBar_background (2403) is placed by its second character, where 'a' precedes
         * the 'e' of default_2_bg (2404). Its uppercase B plays no part in its position.
         */
        @androidx.annotation.DrawableRes
        public static final int dafault_indexBar_background = 2403;
        @androidx.annotation.DrawableRes
        public static final int default_2_bg = 2404;
        /**
         * The design_ entries fill 2405 to 2409, five names. design_ic_visibility (2406) sits
         * directly before its extension design_ic_visibility_off (2407).
         */
        @androidx.annotation.DrawableRes
        public static final int design_fab_background = 2405;
        @androidx.annotation.DrawableRes
        public static final int design_ic_visibility = 2406;
        @androidx.annotation.DrawableRes
        public static final int design_ic_visibility_off = 2407;
        @androidx.annotation.DrawableRes
        public static final int design_password_eye = 2408;
        @androidx.annotation.DrawableRes
        public static final int design_snackbar_background = 2409;
        /**
         * The dialog_ entries fill 2410 to 2416, seven names. dialog_confirm_tips (2413) precedes
         * dialog_copy_bg (2414) because 'n' < 'p'.
         */
        @androidx.annotation.DrawableRes
        public static final int dialog_app_downloading = 2410;
        @androidx.annotation.DrawableRes
        public static final int dialog_comon_img_bkg = 2411;
        @androidx.annotation.DrawableRes
        public static final int dialog_confirm_btn = 2412;
        @androidx.annotation.DrawableRes
        public static final int dialog_confirm_tips = 2413;
        @androidx.annotation.DrawableRes
        public static final int dialog_copy_bg = 2414;
        @androidx.annotation.DrawableRes
        public static final int dialog_statistics_end_bkg = 2415;
        @androidx.annotation.DrawableRes
        public static final int dialog_window_bg = 2416;
        /**
         * The drag_ entries fill 2417 to 2425, nine names. drag_btn comes first as the shared
         * prefix, followed by its three suffixed forms, then drag_flash and the drag_seek_ names.
         */
        @androidx.annotation.DrawableRes
        public static final int drag_btn = 2417;
        @androidx.annotation.DrawableRes
        public static final int drag_btn_error = 2418;
        @androidx.annotation.DrawableRes
        public static final int drag_btn_n = 2419;
        @androidx.annotation.DrawableRes
        public static final int drag_btn_success = 2420;
        @androidx.annotation.DrawableRes
        public static final int drag_flash = 2421;
        @androidx.annotation.DrawableRes
        public static final int drag_seek_progress = 2422;
        @androidx.annotation.DrawableRes
        public static final int drag_seek_progress_fail = 2423;
        @androidx.annotation.DrawableRes
        public static final int drag_seek_progress_success = 2424;
        @androidx.annotation.DrawableRes
        public static final int drag_seek_thumb = 2425;
        @androidx.annotation.DrawableRes
        public static final int edittext_bg = 2426;
        @androidx.annotation.DrawableRes
        public static final int et_delete = 2427;
        /**
         * general_btn_bg (2428) and general_btn_bg_disable (2429) come before generate_ing_bg
         * (2430). They share "genera", and then 'l' < 't'.
         */
        @androidx.annotation.DrawableRes
        public static final int general_btn_bg = 2428;
        @androidx.annotation.DrawableRes
        public static final int general_btn_bg_disable = 2429;
        @androidx.annotation.DrawableRes
        public static final int generate_ing_bg = 2430;
        /**
         * The gradient_ block runs from 2431 to 2467, 37 names in all.
         */
        @androidx.annotation.DrawableRes
        public static final int gradient_active_9grid_vip = 2431;
        @androidx.annotation.DrawableRes
        public static final int gradient_btn_kaitong_vip = 2432;
        @androidx.annotation.DrawableRes
        public static final int gradient_center_invite_bg = 2433;
        @androidx.annotation.DrawableRes
        public static final int gradient_code_invite_bg = 2434;
        /**
         * The gradient_common_ names run from 2435 (blue_10) through 2447 (yellow_8), 13 entries
         * in a row.
         */
        @androidx.annotation.DrawableRes
        public static final int gradient_common_blue_10 = 2435;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_green = 2436;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_green_10 = 2437;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_green_11 = 2438;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_green_14 = 2439;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_green_16 = 2440;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_green_8 = 2441;
        /**
         * gradient_common_green_circle (2442) comes after gradient_common_green_8 (2441) because
         * the digit '8' (56) sorts below 'c' (99).
         */
        @androidx.annotation.DrawableRes
        public static final int gradient_common_green_circle = 2442;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_orange_10 = 2443;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_top_blue = 2444;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_yellow_10 = 2445;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_yellow_12 = 2446;
        @androidx.annotation.DrawableRes
        public static final int gradient_common_yellow_8 = 2447;
        /**
         * gradient_count_end_bg (2448) follows every gradient_common_ name because "comm" sorts
         * before "coun".
         */
        @androidx.annotation.DrawableRes
        public static final int gradient_count_end_bg = 2448;
        @androidx.annotation.DrawableRes
        public static final int gradient_customer_detail_top = 2449;
        @androidx.annotation.DrawableRes
        public static final int gradient_drawable_left = 2450;
        @androidx.annotation.DrawableRes
        public static final int gradient_drawable_right = 2451;
        @androidx.annotation.DrawableRes
        public static final int gradient_home_real_ststistics = 2452;
        @androidx.annotation.DrawableRes
        public static final int gradient_home_spare_status = 2453;
        @androidx.annotation.DrawableRes
        public static final int gradient_home_video_analysis = 2454;
        @androidx.annotation.DrawableRes
        public static final int gradient_login = 2455;
        @androidx.annotation.DrawableRes
        public static final int gradient_login_hint_bg = 2456;
        @androidx.annotation.DrawableRes
        public static final int gradient_no_login = 2457;
        @androidx.annotation.DrawableRes
        public static final int gradient_open_vip_bg = 2458;
        @androidx.annotation.DrawableRes
        public static final int gradient_pay_success = 2459;
        @androidx.annotation.DrawableRes
        public static final int gradient_pay_success_dialog_know = 2460;
        @androidx.annotation.DrawableRes
        public static final int gradient_pay_success_dialog_top_bkg = 2461;
        @androidx.annotation.DrawableRes
        public static final int gradient_renew_btn = 2462;
        @androidx.annotation.DrawableRes
        public static final int gradient_take_photo_blue_10 = 2463;
        @androidx.annotation.DrawableRes
        public static final int gradient_take_photo_default_bkg = 2464;
        @androidx.annotation.DrawableRes
        public static final int gradient_top_invite_bg = 2465;
        @androidx.annotation.DrawableRes
        public static final int gradient_vip_exclusive = 2466;
        @androidx.annotation.DrawableRes
        public static final int gradient_vip_login = 2467;
        /**
         * The gray_ and green_ pairs take 2468 to 2471. In each pair _thumb precedes _track
         * because 'h' < 'r'.
         */
        @androidx.annotation.DrawableRes
        public static final int gray_thumb = 2468;
        @androidx.annotation.DrawableRes
        public static final int gray_track = 2469;
        @androidx.annotation.DrawableRes
        public static final int green_thumb = 2470;
        @androidx.annotation.DrawableRes
        public static final int green_track = 2471;
        @androidx.annotation.DrawableRes
        public static final int hint_round_bg = 2472;
        /**
         * The ic_ names run from 2473 to 2488, sixteen entries. The icon_ names follow at 2489 to
         * 2491 because, after "ic", the underscore sorts below 'o'.
         */
        @androidx.annotation.DrawableRes
        public static final int ic_base_progress_circle = 2473;
        @androidx.annotation.DrawableRes
        public static final int ic_clock_black_24dp = 2474;
        @androidx.annotation.DrawableRes
        public static final int ic_collapse_holo_light = 2475;
        @androidx.annotation.DrawableRes
        public static final int ic_collapse_large_holo_light = 2476;
        @androidx.annotation.DrawableRes
        public static final int ic_collapse_small_holo_light = 2477;
        @androidx.annotation.DrawableRes
        public static final int ic_expand_holo_light = 2478;
        @androidx.annotation.DrawableRes
        public static final int ic_expand_large_holo_light = 2479;
        @androidx.annotation.DrawableRes
        public static final int ic_expand_small_holo_light = 2480;
        @androidx.annotation.DrawableRes
        public static final int ic_generating_gif = 2481;
        @androidx.annotation.DrawableRes
        public static final int ic_img_generate_loading_gif = 2482;
        @androidx.annotation.DrawableRes
        public static final int ic_keyboard_black_24dp = 2483;
        @androidx.annotation.DrawableRes
        public static final int ic_launcher_background = 2484;
        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_checked_circle = 2485;
        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_chip_checked_black = 2486;
        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_chip_checked_circle = 2487;
        @androidx.annotation.DrawableRes
        public static final int ic_mtrl_chip_close_circle = 2488;
        @androidx.annotation.DrawableRes
        public static final int icon_password = 2489;
        @androidx.annotation.DrawableRes
        public static final int icon_refresh = 2490;
        @androidx.annotation.DrawableRes
        public static final int icon_user = 2491;
        @androidx.annotation.DrawableRes
        public static final int image_border = 2492;
        @androidx.annotation.DrawableRes
        public static final int indexable_bg_center_overlay = 2493;
        @androidx.annotation.DrawableRes
        public static final int indexable_bg_md_overlay = 2494;
        @androidx.annotation.DrawableRes
        public static final int left_progress_bar_bg = 2495;
        @androidx.annotation.DrawableRes
        public static final int loading_progress = 2496;
        @androidx.annotation.DrawableRes
        public static final int login_out_bg_box = 2497;
        @androidx.annotation.DrawableRes
        public static final int logo_login = 2498;
        /**
         * The material_ names run from 2499 to 2508, ten entries. The keyboard_arrow set is
         * ordered left, next, previous, right (2503 to 2506).
         */
        @androidx.annotation.DrawableRes
        public static final int material_cursor_drawable = 2499;
        @androidx.annotation.DrawableRes
        public static final int material_ic_calendar_black_24dp = 2500;
        @androidx.annotation.DrawableRes
        public static final int material_ic_clear_black_24dp = 2501;
        @androidx.annotation.DrawableRes
        public static final int material_ic_edit_black_24dp = 2502;
        @androidx.annotation.DrawableRes
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2503;
        @androidx.annotation.DrawableRes
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2504;
        @androidx.annotation.DrawableRes
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2505;
        @androidx.annotation.DrawableRes
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2506;
        @androidx.annotation.DrawableRes
        public static final int material_ic_menu_arrow_down_black_24dp = 2507;
        @androidx.annotation.DrawableRes
        public static final int material_ic_menu_arrow_up_black_24dp = 2508;
        @androidx.annotation.DrawableRes
        public static final int member_progress_bar_bg = 2509;
        @androidx.annotation.DrawableRes
        public static final int model_checked_bg = 2510;
        @androidx.annotation.DrawableRes
        public static final int model_checked_bg_8 = 2511;
        /**
         * The mtrl_ names run from 2512 to 2521, ten entries. mtrl_ic_arrow_drop_down (2514)
         * precedes _up (2515) because 'd' < 'u'.
         */
        @androidx.annotation.DrawableRes
        public static final int mtrl_dialog_background = 2512;
        @androidx.annotation.DrawableRes
        public static final int mtrl_dropdown_arrow = 2513;
        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_arrow_drop_down = 2514;
        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_arrow_drop_up = 2515;
        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_cancel = 2516;
        @androidx.annotation.DrawableRes
        public static final int mtrl_ic_error = 2517;
        @androidx.annotation.DrawableRes
        public static final int mtrl_navigation_bar_item_background = 2518;
        @androidx.annotation.DrawableRes
        public static final int mtrl_popupmenu_background = 2519;
        @androidx.annotation.DrawableRes
        public static final int mtrl_popupmenu_background_dark = 2520;
        @androidx.annotation.DrawableRes
        public static final int mtrl_tabs_default_indicator = 2521;
        @androidx.annotation.DrawableRes
        public static final int my_works_bg = 2522;
        /**
         * nav_sub_txt_color (2523) and nav_sub_txt_color_gradient (2524) precede
         * navigation_empty_icon (2525) because the underscore sorts below 'i'.
         */
        @androidx.annotation.DrawableRes
        public static final int nav_sub_txt_color = 2523;
        @androidx.annotation.DrawableRes
        public static final int nav_sub_txt_color_gradient = 2524;
        @androidx.annotation.DrawableRes
        public static final int navigation_empty_icon = 2525;
        @androidx.annotation.DrawableRes
        public static final int next_btn_bg = 2526;
        @androidx.annotation.DrawableRes
        public static final int normal_btn_bg = 2527;
        /**
         * The notification_ names span 2528 to 2538, eleven entries.
         * notify_panel_notification_icon_bg (2539) follows them because "notifi" sorts before
         * "notify".
         */
        @androidx.annotation.DrawableRes
        public static final int notification_action_background = 2528;
        @androidx.annotation.DrawableRes
        public static final int notification_bg = 2529;
        @androidx.annotation.DrawableRes
        public static final int notification_bg_low = 2530;
        @androidx.annotation.DrawableRes
        public static final int notification_bg_low_normal = 2531;
        @androidx.annotation.DrawableRes
        public static final int notification_bg_low_pressed = 2532;
        @androidx.annotation.DrawableRes
        public static final int notification_bg_normal = 2533;
        @androidx.annotation.DrawableRes
        public static final int notification_bg_normal_pressed = 2534;
        @androidx.annotation.DrawableRes
        public static final int notification_icon_background = 2535;
        @androidx.annotation.DrawableRes
        public static final int notification_template_icon_bg = 2536;
        @androidx.annotation.DrawableRes
        public static final int notification_template_icon_low_bg = 2537;
        @androidx.annotation.DrawableRes
        public static final int notification_tile_bg = 2538;
        @androidx.annotation.DrawableRes
        public static final int notify_panel_notification_icon_bg = 2539;
        @androidx.annotation.DrawableRes
        public static final int open_vip_bg = 2540;
        @androidx.annotation.DrawableRes
        public static final int open_vip_btn_bg = 2541;
        @androidx.annotation.DrawableRes
        public static final int play_drawable_bottom = 2542;
        /**
         * The point_ entries take 2543 to 2546. point_owl_camera_free (2544) precedes _recording
         * (2545) because 'f' < 'r'.
         */
        @androidx.annotation.DrawableRes
        public static final int point_cancle_account = 2543;
        @androidx.annotation.DrawableRes
        public static final int point_owl_camera_free = 2544;
        @androidx.annotation.DrawableRes
        public static final int point_owl_camera_recording = 2545;
        @androidx.annotation.DrawableRes
        public static final int point_white_6 = 2546;
        /**
         * progress_download (2547) comes before its extension progress_download_complete (2548),
         * and progress_web (2549) follows both.
         */
        @androidx.annotation.DrawableRes
        public static final int progress_download = 2547;
        @androidx.annotation.DrawableRes
        public static final int progress_download_complete = 2548;
        @androidx.annotation.DrawableRes
        public static final int progress_web = 2549;
        @androidx.annotation.DrawableRes
        public static final int prompt_click_btn_bg = 2550;
        @androidx.annotation.DrawableRes
        public static final int prompt_normal_bg = 2551;
        @androidx.annotation.DrawableRes
        public static final int right_progress_bar_bg = 2552;
        @androidx.annotation.DrawableRes
        public static final int save_btn_bg = 2553;
        @androidx.annotation.DrawableRes
        public static final int seekbar_audio_detail = 2554;
        @androidx.annotation.DrawableRes
        public static final int seekbar_video = 2555;
        /**
         * The selecter_ names run from 2556 to 2568 (13 entries) and come before the selector_
         * names at 2569 to 2583 (15 entries), because at the seventh character 'e' sorts below
         * 'o'.
         */
        @androidx.annotation.DrawableRes
        public static final int selecter_camera_tab_check = 2556;
        @androidx.annotation.DrawableRes
        public static final int selecter_history_video_check_img = 2557;
        @androidx.annotation.DrawableRes
        public static final int selecter_img_audio_driver = 2558;
        @androidx.annotation.DrawableRes
        public static final int selecter_img_video_driver = 2559;
        @androidx.annotation.DrawableRes
        public static final int selecter_model_bg = 2560;
        @androidx.annotation.DrawableRes
        public static final int selecter_pay_check = 2561;
        /**
         * The selecter_tab_ names take 2562 to 2565. selecter_take_photo_btn (2566) follows them
         * because "tab" sorts before "tak".
         */
        @androidx.annotation.DrawableRes
        public static final int selecter_tab_home = 2562;
        @androidx.annotation.DrawableRes
        public static final int selecter_tab_my = 2563;
        @androidx.annotation.DrawableRes
        public static final int selecter_tab_statistics_record = 2564;
        @androidx.annotation.DrawableRes
        public static final int selecter_tab_works = 2565;
        @androidx.annotation.DrawableRes
        public static final int selecter_take_photo_btn = 2566;
        @androidx.annotation.DrawableRes
        public static final int selecter_video_generate_tab = 2567;
        @androidx.annotation.DrawableRes
        public static final int selecter_works_manager = 2568;
        @androidx.annotation.DrawableRes
        public static final int selector_audio_driver_tab = 2569;
        /**
         * selector_bt_commit (2570), selector_btn_bg (2571) and
         * selector_button_rectification_end_time (2572) are ordered by the character after
         * "selector_bt": underscore < 'n' < 'u'.
         */
        @androidx.annotation.DrawableRes
        public static final int selector_bt_commit = 2570;
        @androidx.annotation.DrawableRes
        public static final int selector_btn_bg = 2571;
        @androidx.annotation.DrawableRes
        public static final int selector_button_rectification_end_time = 2572;
        @androidx.annotation.DrawableRes
        public static final int selector_button_works = 2573;
        @androidx.annotation.DrawableRes
        public static final int selector_language = 2574;
        @androidx.annotation.DrawableRes
        public static final int selector_login = 2575;
        @androidx.annotation.DrawableRes
        public static final int selector_modify_spare_next = 2576;
        @androidx.annotation.DrawableRes
        public static final int selector_password_status = 2577;
        @androidx.annotation.DrawableRes
        public static final int selector_report_type_check = 2578;
        @androidx.annotation.DrawableRes
        public static final int selector_select_photo_next = 2579;
        @androidx.annotation.DrawableRes
        public static final int selector_tag_text_bg = 2580;
        @androidx.annotation.DrawableRes
        public static final int selector_template_store_bg = 2581;
        @androidx.annotation.DrawableRes
        public static final int selector_time_statistics = 2582;
        @androidx.annotation.DrawableRes
        public static final int selector_video = 2583;
        /**
         * The shape_ entries fill 2584 to 2588, five names. shape_btn_bg_press (2585) precedes
         * _unpress (2586) because 'p' < 'u'.
         */
        @androidx.annotation.DrawableRes
        public static final int shape_bottom_title_bg = 2584;
        @androidx.annotation.DrawableRes
        public static final int shape_btn_bg_press = 2585;
        @androidx.annotation.DrawableRes
        public static final int shape_btn_bg_unpress = 2586;
        @androidx.annotation.DrawableRes
        public static final int shape_dot_bg = 2587;
        @androidx.annotation.DrawableRes
        public static final int shape_et_bg = 2588;
        @androidx.annotation.DrawableRes
        public static final int spare_manager_bg = 2589;
        @androidx.annotation.DrawableRes
        public static final int spot_corners_bg = 2590;
        /**
         * The test_ entries take 2591 and 2592. Like every field here, each one is a distinct
         * constant usable in a switch label.
         */
        @androidx.annotation.DrawableRes
        public static final int test_custom_background = 2591;
        @androidx.annotation.DrawableRes
        public static final int test_level_drawable = 2592;
        @androidx.annotation.DrawableRes
        public static final int thumb_video_recording = 2593;
        @androidx.annotation.DrawableRes
        public static final int thumb_wrapper = 2594;
        @androidx.annotation.DrawableRes
        public static final int tip_guide_bg = 2595;
        /**
         * tooltip_frame_dark (2596) and tooltip_frame_light (2597) follow the usual rule: 'd'
         * sorts before 'l'.
         */
        @androidx.annotation.DrawableRes
        public static final int tooltip_frame_dark = 2596;
        @androidx.annotation.DrawableRes
        public static final int tooltip_frame_light = 2597;
        @androidx.annotation.DrawableRes
        public static final int track_video_recording = 2598;
        @androidx.annotation.DrawableRes
        public static final int utils_toast_bg = 2599;
        @androidx.annotation.DrawableRes
        public static final int vip_price_bg = 2600;
        /**
         * work_line_bg = 2601 is the last and largest value, at index 509. Every constant lies
         * between 2092 and 2601, and each number in that range is used exactly once, so a value v
         * belongs to this set exactly when 2092 <= v <= 2601.
         */
        @androidx.annotation.DrawableRes
        public static final int work_line_bg = 2601;
    }
