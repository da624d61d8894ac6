/*
 * Maps each mipmap image resource of the app to the integer ID the Android resource system assigns
 * it, so other code can name an image by constant instead of by raw number. Every field is a
 * public static final int initialized with a literal, which makes it a compile-time constant that
 * javac copies into each class reading it. A changed value therefore reaches only callers that are
 * recompiled. Each ID packs three parts: 0x7f in the top byte for the app's own package, 0x0d as
 * the type byte that every entry here shares, and a 16-bit entry index in the low half.
 */
package com.belriria.animix;

/**
 * Entry indexes run without gaps from 0x0000 to 0x0197, rising by one per field in declaration
 * order, which is the ASCII order of the field names; that gives 0x0197 + 1 = 408 constants.
 */
public final class R$mipmap {

  /**
   * Index 0, so the value is only the package and type bytes: 0x7f000000 + 0x000d0000 =
   * 0x7f0d0000, or 2131558400 in decimal. The top bit is clear, so this and every later ID is a
   * positive int.
   */
  public static final int about_icon=0x7f0d0000;

  /**
   * Index 1; subtracting 0x7f0d0000 from any field gives its zero-based position in this list, so
   * add_btn_custom sits at position 1, right after about_icon.
   */
  public static final int add_btn_custom=0x7f0d0001;

  public static final int alert_icon=0x7f0d0002;

  public static final int all_style_icon=0x7f0d0003;

  public static final int animix_invite_icon=0x7f0d0004;

  public static final int arrow_down=0x7f0d0005;

  /**
   * bg_kaitong_member (0x06) precedes bg_member (0x07) because 'k' sorts before 'm'; a name's
   * position in the sort, not its meaning, fixes its number.
   */
  public static final int bg_kaitong_member=0x7f0d0006;

  public static final int bg_member=0x7f0d0007;

  public static final int big_start_icon=0x7f0d0008;

  public static final int bkg_video_list_check=0x7f0d0009;

  /**
   * Hex 0x000a is index 10, the eleventh field; bkg_video_list_check at 0x0009 precedes it because
   * 'c' sorts before 'u'.
   */
  public static final int bkg_video_list_uncheck=0x7f0d000a;

  public static final int black_arrow_icon=0x7f0d000b;

  public static final int bottom_icon=0x7f0d000c;

  /**
   * Each checked/default pair gets two distinct IDs, here 0x0d and 0x0e (13 and 14); the resource
   * system treats them as unrelated entries that sit side by side only because 'checked' sorts
   * before 'default'.
   */
  public static final int box_1_1_checked=0x7f0d000d;

  public static final int box_1_1_default=0x7f0d000e;

  public static final int box_3_4_checked=0x7f0d000f;

  /**
   * Index 0x0010 = 16: the low hex digit wraps from f to 0 after box_3_4_checked at 0x000f, and
   * the carry lands in the next digit of the entry field.
   */
  public static final int box_3_4_default=0x7f0d0010;

  public static final int box_4_3_checked=0x7f0d0011;

  public static final int box_4_3_default=0x7f0d0012;

  public static final int clear_icon=0x7f0d0013;

  /**
   * close_icon and close_img at 0x14 and 0x15 (20 and 21) are distinct images; 'c' before 'm' in
   * the suffix decides their order.
   */
  public static final int close_icon=0x7f0d0014;

  public static final int close_img=0x7f0d0015;

  public static final int code_img=0x7f0d0016;

  public static final int complete_icon=0x7f0d0017;

  public static final int create_clear_icon=0x7f0d0018;

  public static final int create_result_tip_img=0x7f0d0019;

  public static final int custom_bg_icon=0x7f0d001a;

  public static final int custom_member_icon=0x7f0d001b;

  public static final int custom_pesion=0x7f0d001c;

  public static final int default_bg=0x7f0d001d;

  public static final int delete_icon=0x7f0d001e;

  public static final int download_icon=0x7f0d001f;

  public static final int edit_clear_icon=0x7f0d0020;

  public static final int edit_icon=0x7f0d0021;

  public static final int emo_no_like_me=0x7f0d0022;

  public static final int file_icon=0x7f0d0023;

  /**
   * An ID carries only package, type and index, so nothing in 0x7f0d0024 tells whether the image
   * behind it is animated or which density folders supply files for it.
   */
  public static final int gif_audio_clone=0x7f0d0024;

  public static final int gif_nine_grid_generating=0x7f0d0025;

  public static final int go_to_icon=0x7f0d0026;

  public static final int google_login=0x7f0d0027;

  public static final int google_pay=0x7f0d0028;

  /**
   * guide_line_1 to guide_line_5 hold consecutive values 0x29 to 0x2d (41 to 45). That adjacency
   * comes only from name order, so guide_line_1 + 2 equals guide_line_3 here but would not if a
   * name sorting between them were added.
   */
  public static final int guide_line_1=0x7f0d0029;

  public static final int guide_line_2=0x7f0d002a;

  public static final int guide_line_3=0x7f0d002b;

  public static final int guide_line_4=0x7f0d002c;

  public static final int guide_line_5=0x7f0d002d;

  public static final int hide_icon=0x7f0d002e;

  /**
   * The ic_ block starts at index 0x2f = 47, right after hide_icon, because 'h' sorts before 'i'.
   */
  public static final int ic_active_audio_delete=0x7f0d002f;

  public static final int ic_active_audio_txt_change=0x7f0d0030;

  public static final int ic_active_multi_img_video_play=0x7f0d0031;

  public static final int ic_active_open_vip=0x7f0d0032;

  public static final int ic_active_template_right_bottom=0x7f0d0033;

  public static final int ic_active_upload_photo_add=0x7f0d0034;

  public static final int ic_active_upload_photo_bkg=0x7f0d0035;

  public static final int ic_active_upload_photo_probar=0x7f0d0036;

  public static final int ic_active_upload_photo_retry=0x7f0d0037;

  public static final int ic_active_video_play=0x7f0d0038;

  public static final int ic_add_spare_img=0x7f0d0039;

  public static final int ic_arrow=0x7f0d003a;

  public static final int ic_audio_add=0x7f0d003b;

  public static final int ic_audio_clone_desc=0x7f0d003c;

  public static final int ic_audio_clone_tips=0x7f0d003d;

  public static final int ic_audio_edit=0x7f0d003e;

  public static final int ic_audio_edit_gray=0x7f0d003f;

  /**
   * ic_audio_pause at 0x40 = 64 and ic_audio_play at 0x41 = 65 are separate constants; a toggle
   * between them switches IDs, and neither value can be derived from the other.
   */
  public static final int ic_audio_pause=0x7f0d0040;

  public static final int ic_audio_play=0x7f0d0041;

  public static final int ic_back=0x7f0d0042;

  public static final int ic_back_white=0x7f0d0043;

  public static final int ic_base_progress=0x7f0d0044;

  public static final int ic_black_video_psuse=0x7f0d0045;

  public static final int ic_black_video_start=0x7f0d0046;

  public static final int ic_camera_btm_tip_close=0x7f0d0047;

  public static final int ic_camera_frame_drag=0x7f0d0048;

  public static final int ic_camera_frame_edit=0x7f0d0049;

  public static final int ic_camera_frame_scale=0x7f0d004a;

  public static final int ic_camera_record_complete=0x7f0d004b;

  public static final int ic_camera_rerecord=0x7f0d004c;

  public static final int ic_camera_start=0x7f0d004d;

  /**
   * Code refers to these constants by name, so renaming a field breaks every caller using the old
   * spelling even if the numeric ID stays the same; names are kept exactly as written here.
   */
  public static final int ic_change_avatar=0x7f0d004e;

  public static final int ic_clear_text=0x7f0d004f;

  public static final int ic_close_file_icon=0x7f0d0050;

  public static final int ic_connect_us=0x7f0d0051;

  public static final int ic_create_activity_spare_pop=0x7f0d0052;

  public static final int ic_create_spare_face=0x7f0d0053;

  public static final int ic_create_spare_tips=0x7f0d0054;

  public static final int ic_dialog_photo_nice=0x7f0d0055;

  public static final int ic_dialog_spare_success_bg=0x7f0d0056;

  public static final int ic_dialog_spare_success_left=0x7f0d0057;

  public static final int ic_dialog_spare_success_right=0x7f0d0058;

  public static final int ic_dialog_tip=0x7f0d0059;

  public static final int ic_dialog_tip_cry=0x7f0d005a;

  public static final int ic_dialog_upload_front_photo_smile=0x7f0d005b;

  public static final int ic_dialog_upload_front_photos_bkg=0x7f0d005c;

  public static final int ic_down_arow_white=0x7f0d005d;

  public static final int ic_downlioad_complete=0x7f0d005e;

  public static final int ic_email_login_logo=0x7f0d005f;

  public static final int ic_gangtiexia_spare_big_bkg=0x7f0d0060;

  public static final int ic_gangtiexia_spare_small_bkg=0x7f0d0061;

  public static final int ic_generate_discontent_cancel=0x7f0d0062;

  public static final int ic_generate_gif_bkg=0x7f0d0063;

  public static final int ic_generate_gif_txt=0x7f0d0064;

  public static final int ic_generate_img_bkg=0x7f0d0065;

  public static final int ic_generate_img_txt=0x7f0d0066;

  public static final int ic_generate_model_error=0x7f0d0067;

  public static final int ic_generate_result_photo_create_spare=0x7f0d0068;

  public static final int ic_google_logo=0x7f0d0069;

  public static final int ic_help_photo_select=0x7f0d006a;

  public static final int ic_history_video_check=0x7f0d006b;

  public static final int ic_history_video_delete=0x7f0d006c;

  public static final int ic_history_video_uncheck=0x7f0d006d;

  public static final int ic_home_fun_gif=0x7f0d006e;

  public static final int ic_home_fun_img=0x7f0d006f;

  public static final int ic_home_fun_ip_active=0x7f0d0070;

  public static final int ic_home_fun_spare_default_head=0x7f0d0071;

  public static final int ic_home_fun_spare_manager=0x7f0d0072;

  public static final int ic_home_fun_video=0x7f0d0073;

  public static final int ic_home_linggan_logo=0x7f0d0074;

  public static final int ic_home_new_year_top_imag=0x7f0d0075;

  public static final int ic_home_no_data_bg=0x7f0d0076;

  public static final int ic_home_spare_waittng=0x7f0d0077;

  public static final int ic_home_top_bg=0x7f0d0078;

  public static final int ic_language_check=0x7f0d0079;

  public static final int ic_language_select=0x7f0d007a;

  public static final int ic_language_select_default=0x7f0d007b;

  /**
   * ic_launcher and its three round variants take consecutive IDs 0x7c to 0x7f (124 to 127); the
   * bare name comes first because a name that is a prefix of another sorts ahead of it. One mipmap
   * ID can stand for several density versions, and the platform picks among them at lookup time
   * from the device configuration.
   */
  public static final int ic_launcher=0x7f0d007c;

  public static final int ic_launcher_round=0x7f0d007d;

  public static final int ic_launcher_round_common=0x7f0d007e;

  public static final int ic_launcher_round_jp=0x7f0d007f;

  public static final int ic_left_arrow_white=0x7f0d0080;

  public static final int ic_liji_join=0x7f0d0081;

  public static final int ic_login_agrement_select=0x7f0d0082;

  public static final int ic_login_agrement_unselect=0x7f0d0083;

  public static final int ic_login_animix=0x7f0d0084;

  public static final int ic_login_right_arrow=0x7f0d0085;

  public static final int ic_login_success_logo=0x7f0d0086;

  public static final int ic_main_bottom_arrow=0x7f0d0087;

  public static final int ic_main_generate_same=0x7f0d0088;

  public static final int ic_main_hot=0x7f0d0089;

  public static final int ic_main_manager_vip_tips=0x7f0d008a;

  public static final int ic_main_my_zuopin=0x7f0d008b;

  public static final int ic_main_right_arrow=0x7f0d008c;

  public static final int ic_main_right_arrow_all=0x7f0d008d;

  public static final int ic_main_setting=0x7f0d008e;

  /**
   * ic_main_spare_model_generating at 0x8f and its _wai variant at 0x90 = 144 straddle a low-digit
   * wrap; the pair still differs by exactly one.
   */
  public static final int ic_main_spare_model_generating=0x7f0d008f;

  public static final int ic_main_spare_model_generating_wai=0x7f0d0090;

  public static final int ic_main_top_arrow=0x7f0d0091;

  public static final int ic_manager_add_spare=0x7f0d0092;

  public static final int ic_manager_add_spare_bkg=0x7f0d0093;

  public static final int ic_member_flag_txt=0x7f0d0094;

  public static final int ic_more_spare_zhan_wei=0x7f0d0095;

  public static final int ic_msg_notify=0x7f0d0096;

  public static final int ic_msg_notify_unenable=0x7f0d0097;

  /**
   * The banner entries group by their first suffix, and ASCII order puts ic_my_vip_banner_cn_1
   * before ic_my_vip_banner_cn_cn_2 because '1' (0x31) sorts before 'c' (0x63); the same rule
   * places each _1 entry at the head of its group, at 0x98, 0x9d and 0xa2.
   */
  public static final int ic_my_vip_banner_cn_1=0x7f0d0098;

  public static final int ic_my_vip_banner_cn_cn_2=0x7f0d0099;

  public static final int ic_my_vip_banner_cn_en_2=0x7f0d009a;

  public static final int ic_my_vip_banner_cn_jp_2=0x7f0d009b;

  public static final int ic_my_vip_banner_cn_kr_2=0x7f0d009c;

  public static final int ic_my_vip_banner_en_1=0x7f0d009d;

  public static final int ic_my_vip_banner_en_cn_2=0x7f0d009e;

  public static final int ic_my_vip_banner_en_en_2=0x7f0d009f;

  public static final int ic_my_vip_banner_en_jp_2=0x7f0d00a0;

  public static final int ic_my_vip_banner_en_kr_2=0x7f0d00a1;

  public static final int ic_my_vip_banner_jp_1=0x7f0d00a2;

  public static final int ic_my_vip_banner_jp_cn_2=0x7f0d00a3;

  public static final int ic_my_vip_banner_jp_en_2=0x7f0d00a4;

  public static final int ic_my_vip_banner_jp_jp_2=0x7f0d00a5;

  public static final int ic_my_vip_banner_jp_kr_2=0x7f0d00a6;

  /**
   * ic_my_vip_banner_kr_1 at 0xa7 closes the banner run with no _2 entries after it, so the groups
   * are not all the same size: three groups of five and this one alone.
   */
  public static final int ic_my_vip_banner_kr_1=0x7f0d00a7;

  public static final int ic_network_abnormal=0x7f0d00a8;

  public static final int ic_network_error=0x7f0d00a9;

  public static final int ic_nine_grid_generate_fail=0x7f0d00aa;

  public static final int ic_no_gif_video_data=0x7f0d00ab;

  public static final int ic_no_history_video=0x7f0d00ac;

  public static final int ic_open_vip_bg=0x7f0d00ad;

  public static final int ic_pay_success=0x7f0d00ae;

  public static final int ic_pay_success_1=0x7f0d00af;

  public static final int ic_pay_success_2=0x7f0d00b0;

  public static final int ic_pay_success_3=0x7f0d00b1;

  public static final int ic_pay_success_bkg=0x7f0d00b2;

  public static final int ic_pay_success_center=0x7f0d00b3;

  public static final int ic_photo_picker_delete=0x7f0d00b4;

  public static final int ic_photo_picker_dialog_close=0x7f0d00b5;

  public static final int ic_photo_select=0x7f0d00b6;

  public static final int ic_photo_select_correct=0x7f0d00b7;

  public static final int ic_photo_select_incorrect=0x7f0d00b8;

  public static final int ic_progress=0x7f0d00b9;

  public static final int ic_pulltorefresh_arrow=0x7f0d00ba;

  public static final int ic_record_audio_add=0x7f0d00bb;

  public static final int ic_record_face_frame=0x7f0d00bc;

  public static final int ic_record_not_login=0x7f0d00bd;

  public static final int ic_records_item_more=0x7f0d00be;

  public static final int ic_records_no_big_img=0x7f0d00bf;

  public static final int ic_records_no_small_img=0x7f0d00c0;

  public static final int ic_records_title_more=0x7f0d00c1;

  public static final int ic_records_video_flag=0x7f0d00c2;

  public static final int ic_reference_cn=0x7f0d00c3;

  public static final int ic_result_and=0x7f0d00c4;

  public static final int ic_result_no_data_bg=0x7f0d00c5;

  public static final int ic_result_regenerate=0x7f0d00c6;

  public static final int ic_right_arrow_all_green=0x7f0d00c7;

  public static final int ic_right_arrow_white=0x7f0d00c8;

  public static final int ic_sapre_gif=0x7f0d00c9;

  public static final int ic_sapre_img=0x7f0d00ca;

  /**
   * Lookups such as Context.getDrawable(int) throw Resources.NotFoundException when an ID is
   * missing from the packaged resource table, so a value that does not match the built table fails
   * at run time, not at compile time.
   */
  public static final int ic_search=0x7f0d00cb;

  public static final int ic_selelct_audio_duigou=0x7f0d00cc;

  public static final int ic_setting=0x7f0d00cd;

  public static final int ic_show_password=0x7f0d00ce;

  public static final int ic_skip_right_arrow=0x7f0d00cf;

  public static final int ic_sorry=0x7f0d00d0;

  public static final int ic_spare_complete_guide_right_arrow=0x7f0d00d1;

  /**
   * ic_spare_correct_1 to _6 run 0xd2 to 0xd7 (210 to 215), and ic_spare_correct_logo follows at
   * 0xd8 because letters sort after digits; the incorrect set below has four numbered entries,
   * 0xe0 to 0xe3, then its logo at 0xe4.
   */
  public static final int ic_spare_correct_1=0x7f0d00d2;

  public static final int ic_spare_correct_2=0x7f0d00d3;

  public static final int ic_spare_correct_3=0x7f0d00d4;

  public static final int ic_spare_correct_4=0x7f0d00d5;

  public static final int ic_spare_correct_5=0x7f0d00d6;

  public static final int ic_spare_correct_6=0x7f0d00d7;

  public static final int ic_spare_correct_logo=0x7f0d00d8;

  public static final int ic_spare_first_tips=0x7f0d00d9;

  public static final int ic_spare_frame_add=0x7f0d00da;

  public static final int ic_spare_frame_fail=0x7f0d00db;

  public static final int ic_spare_frame_generating=0x7f0d00dc;

  public static final int ic_spare_frame_lock_vip=0x7f0d00dd;

  public static final int ic_spare_frame_no_normal=0x7f0d00de;

  public static final int ic_spare_frame_normal=0x7f0d00df;

  public static final int ic_spare_incorrect_1=0x7f0d00e0;

  public static final int ic_spare_incorrect_2=0x7f0d00e1;

  public static final int ic_spare_incorrect_3=0x7f0d00e2;

  public static final int ic_spare_incorrect_4=0x7f0d00e3;

  public static final int ic_spare_incorrect_logo=0x7f0d00e4;

  public static final int ic_spare_lock_vip_txt=0x7f0d00e5;

  /**
   * ic_spare_progress_circle at 0xe6 precedes ic_spare_progress_circle_outer at 0xe7 by the prefix
   * rule, then ic_spare_progress_pointer at 0xe8 since 'p' follows 'c'.
   */
  public static final int ic_spare_progress_circle=0x7f0d00e6;

  public static final int ic_spare_progress_circle_outer=0x7f0d00e7;

  public static final int ic_spare_progress_pointer=0x7f0d00e8;

  public static final int ic_spare_select_photo=0x7f0d00e9;

  public static final int ic_spare_step_1_bg=0x7f0d00ea;

  public static final int ic_spare_step_1_bottom=0x7f0d00eb;

  public static final int ic_spare_step_1_left=0x7f0d00ec;

  public static final int ic_spare_step_1_right=0x7f0d00ed;

  public static final int ic_spare_step_ing=0x7f0d00ee;

  public static final int ic_spare_step_line=0x7f0d00ef;

  public static final int ic_spare_step_waiting=0x7f0d00f0;

  public static final int ic_spare_success_logo=0x7f0d00f1;

  public static final int ic_spare_take_photo=0x7f0d00f2;

  public static final int ic_spare_zhexian=0x7f0d00f3;

  public static final int ic_splash_round=0x7f0d00f4;

  public static final int ic_star_card_1=0x7f0d00f5;

  public static final int ic_star_card_2=0x7f0d00f6;

  public static final int ic_star_card_3=0x7f0d00f7;

  public static final int ic_start_audio_record=0x7f0d00f8;

  public static final int ic_statistice_right_arrow=0x7f0d00f9;

  public static final int ic_statistics_area=0x7f0d00fa;

  public static final int ic_statistics_btm=0x7f0d00fb;

  public static final int ic_statistics_start=0x7f0d00fc;

  public static final int ic_statistics_stop=0x7f0d00fd;

  public static final int ic_style_bkg=0x7f0d00fe;

  /**
   * Index 0xff = 255, the last one whose third byte is zero.
   */
  public static final int ic_success_tip=0x7f0d00ff;

  /**
   * Index 0x0100 = 256: the entry count carries into the third byte while the package byte 0x7f
   * and type byte 0x0d stay fixed. The 16-bit entry field has room up to 0xffff = 65535, far above
   * the 407 used here.
   */
  public static final int ic_tab_create=0x7f0d0100;

  public static final int ic_tab_home_check=0x7f0d0101;

  public static final int ic_tab_home_uncheck=0x7f0d0102;

  public static final int ic_tab_my_check=0x7f0d0103;

  public static final int ic_tab_my_uncheck=0x7f0d0104;

  public static final int ic_tab_works_check=0x7f0d0105;

  public static final int ic_tab_works_uncheck=0x7f0d0106;

  public static final int ic_take_photo_check_btn=0x7f0d0107;

  public static final int ic_take_photo_delete_photo=0x7f0d0108;

  public static final int ic_take_photo_face_frame=0x7f0d0109;

  public static final int ic_take_photo_face_front=0x7f0d010a;

  public static final int ic_take_photo_face_left=0x7f0d010b;

  public static final int ic_take_photo_face_right=0x7f0d010c;

  public static final int ic_take_photo_uncheck_btn=0x7f0d010d;

  public static final int ic_time_ststistics_select=0x7f0d010e;

  public static final int ic_toast_success=0x7f0d010f;

  public static final int ic_up_arow_white=0x7f0d0110;

  public static final int ic_upload_img_progress=0x7f0d0111;

  public static final int ic_upload_photo_fail=0x7f0d0112;

  public static final int ic_upload_video_add=0x7f0d0113;

  public static final int ic_video_analysis_time_pop=0x7f0d0114;

  public static final int ic_video_driver_check=0x7f0d0115;

  public static final int ic_video_driver_uncheck=0x7f0d0116;

  public static final int ic_video_example=0x7f0d0117;

  public static final int ic_video_full=0x7f0d0118;

  public static final int ic_video_image_check=0x7f0d0119;

  public static final int ic_video_image_reselect=0x7f0d011a;

  public static final int ic_video_logo=0x7f0d011b;

  /**
   * ic_video_no_data at 0x11c = 284 lies inside the ic_video_ run, which spans 0x114 to 0x124 in
   * name order.
   */
  public static final int ic_video_no_data=0x7f0d011c;

  public static final int ic_video_pause=0x7f0d011d;

  public static final int ic_video_picker_tips=0x7f0d011e;

  public static final int ic_video_picker_tips_close=0x7f0d011f;

  public static final int ic_video_play=0x7f0d0120;

  public static final int ic_video_shnpshop_address=0x7f0d0121;

  public static final int ic_video_shnpshop_time=0x7f0d0122;

  public static final int ic_video_snapshop_video_flag=0x7f0d0123;

  public static final int ic_video_upload_play=0x7f0d0124;

  public static final int ic_vip_banner_new_year=0x7f0d0125;

  /**
   * ic_vip_pay_cn, _en and _jp take 0x126 to 0x128 (294 to 296); unlike the banner groups, this
   * set has no _kr entry.
   */
  public static final int ic_vip_pay_cn=0x7f0d0126;

  public static final int ic_vip_pay_en=0x7f0d0127;

  public static final int ic_vip_pay_jp=0x7f0d0128;

  public static final int ic_voice_driver_check=0x7f0d0129;

  public static final int ic_voice_driver_uncheck=0x7f0d012a;

  public static final int ic_warning_red=0x7f0d012b;

  public static final int ic_warning_yellow=0x7f0d012c;

  public static final int ic_welcome_logo=0x7f0d012d;

  public static final int ic_welcome_zhedang=0x7f0d012e;

  public static final int ic_white_video_psuse=0x7f0d012f;

  public static final int ic_white_video_start=0x7f0d0130;

  public static final int ic_works_checked=0x7f0d0131;

  public static final int ic_works_manager_delete=0x7f0d0132;

  public static final int ic_works_manager_delete_unable=0x7f0d0133;

  public static final int ic_works_manager_download=0x7f0d0134;

  public static final int ic_works_manager_download_unable=0x7f0d0135;

  public static final int ic_wx_chengxu_code=0x7f0d0136;

  public static final int ic_zhineng_audio=0x7f0d0137;

  public static final int ic_zhineng_audio_right_arrow=0x7f0d0138;

  /**
   * icon_ names follow every ic_ name because 'o' (0x6f) sorts after '_' (0x5f), so this entry
   * comes right after ic_zhineng_audio_right_arrow at 0x138 = 312.
   */
  public static final int icon_actionbar_back=0x7f0d0139;

  public static final int icon_album_index=0x7f0d013a;

  public static final int icon_feed_back=0x7f0d013b;

  public static final int icon_gif=0x7f0d013c;

  public static final int icon_image_camera=0x7f0d013d;

  public static final int icon_image_checked=0x7f0d013e;

  public static final int icon_image_default=0x7f0d013f;

  public static final int icon_image_error=0x7f0d0140;

  public static final int icon_image_folder=0x7f0d0141;

  public static final int icon_image_folder_checked=0x7f0d0142;

  public static final int icon_image_uncheck=0x7f0d0143;

  public static final int icon_strategy=0x7f0d0144;

  public static final int icon_video=0x7f0d0145;

  public static final int icon_video_play=0x7f0d0146;

  /**
   * invite_ entries start at 0x147 = 327, right after icon_video_play, since 'n' sorts after 'c'
   * at the second character.
   */
  public static final int invite_already=0x7f0d0147;

  public static final int invite_back=0x7f0d0148;

  public static final int invite_msg_text=0x7f0d0149;

  public static final int invite_setting_bg=0x7f0d014a;

  public static final int language_icon=0x7f0d014b;

  public static final int left=0x7f0d014c;

  public static final int lightning_icon=0x7f0d014d;

  /**
   * line at 0x14e precedes line_select_icon at 0x14f, another case of a prefix sorting first; left
   * at 0x14c = 332 and lightning_icon at 0x14d sit just before them.
   */
  public static final int line=0x7f0d014e;

  public static final int line_select_icon=0x7f0d014f;

  public static final int loading_img=0x7f0d0150;

  public static final int look_cloase_icon=0x7f0d0151;

  public static final int maarten_bg=0x7f0d0152;

  public static final int member_unlock=0x7f0d0153;

  public static final int member_unlock_bg=0x7f0d0154;

  public static final int min_start_icon=0x7f0d0155;

  public static final int month_left_arrow=0x7f0d0156;

  public static final int month_right_arrow=0x7f0d0157;

  public static final int more_update_icon=0x7f0d0158;

  public static final int my_bg_circle=0x7f0d0159;

  public static final int my_person=0x7f0d015a;

  public static final int new_1000_page=0x7f0d015b;

  public static final int new_service_icon=0x7f0d015c;

  public static final int new_unlock_member_icon=0x7f0d015d;

  public static final int no_like_me_close=0x7f0d015e;

  public static final int no_mark_icon=0x7f0d015f;

  public static final int no_work_icon=0x7f0d0160;

  /**
   * non_vip at 0x161 comes ahead of nonsupport_icon at 0x162 because '_' (0x5f) sorts before 's'
   * (0x73), even though nonsupport would come first if underscores were ignored.
   */
  public static final int non_vip=0x7f0d0161;

  public static final int nonsupport_icon=0x7f0d0162;

  public static final int not_invite=0x7f0d0163;

  public static final int object_clear=0x7f0d0164;

  public static final int open_menber_icon_bg=0x7f0d0165;

  public static final int open_vip_banner=0x7f0d0166;

  public static final int open_vip_logo=0x7f0d0167;

  public static final int open_vip_new_icon=0x7f0d0168;

  public static final int open_vip_top_bg=0x7f0d0169;

  public static final int photo_icon=0x7f0d016a;

  public static final int popup_agrement=0x7f0d016b;

  public static final int progress_loading=0x7f0d016c;

  public static final int prompt_arrow_icon=0x7f0d016d;

  /**
   * refresh_cw at 0x16e = 366 and refresh_cw_icon at 0x16f show the prefix rule once more.
   */
  public static final int refresh_cw=0x7f0d016e;

  public static final int refresh_cw_icon=0x7f0d016f;

  public static final int report_add_icon=0x7f0d0170;

  public static final int report_close_img=0x7f0d0171;

  public static final int reset_generate_icon=0x7f0d0172;

  public static final int reset_icon=0x7f0d0173;

  public static final int right=0x7f0d0174;

  public static final int right_arrow_icon=0x7f0d0175;

  public static final int rotate_tips=0x7f0d0176;

  public static final int rule_bg=0x7f0d0177;

  public static final int service_icon=0x7f0d0178;

  public static final int setting_add_icon=0x7f0d0179;

  public static final int setting_icon=0x7f0d017a;

  public static final int share_icon=0x7f0d017b;

  public static final int show_icon=0x7f0d017c;

  public static final int skip_icon=0x7f0d017d;

  public static final int space_arrow_icon=0x7f0d017e;

  public static final int special_bg_icon=0x7f0d017f;

  public static final int step_work_icon=0x7f0d0180;

  public static final int success_icon=0x7f0d0181;

  public static final int successful_invite=0x7f0d0182;

  public static final int support_icon=0x7f0d0183;

  /**
   * tab_home at 0x184 = 388 and tab_home_check at 0x185 are two separate images; the same holds
   * for the tab_my and tab_statistics_record pairs that follow at 0x186 to 0x189.
   */
  public static final int tab_home=0x7f0d0184;

  public static final int tab_home_check=0x7f0d0185;

  public static final int tab_my=0x7f0d0186;

  public static final int tab_my_check=0x7f0d0187;

  public static final int tab_statistics_record=0x7f0d0188;

  public static final int tab_statistics_record_check=0x7f0d0189;

  public static final int tips_green_icon=0x7f0d018a;

  public static final int tips_icon=0x7f0d018b;

  public static final int top_bubble_bg=0x7f0d018c;

  public static final int vector_icon=0x7f0d018d;

  public static final int vip_circle_icon=0x7f0d018e;

  public static final int vip_icon=0x7f0d018f;

  public static final int vip_mark_icon=0x7f0d0190;

  public static final int vip_pro_bg=0x7f0d0191;

  public static final int vip_status_icon=0x7f0d0192;

  public static final int white_left_arrow=0x7f0d0193;

  public static final int white_right_more=0x7f0d0194;

  public static final int work_icon=0x7f0d0195;

  /**
   * wx_pay at 0x196 = 406 follows white_right_more and work_icon because 'x' sorts after 'h' and
   * 'o' in second place.
   */
  public static final int wx_pay=0x7f0d0196;

  /**
   * Highest entry, index 0x0197 = 407, which is 2131558400 + 407 = 2131558807 in decimal; every ID
   * in the class lies between 0x7f0d0000 and this value.
   */
  public static final int zfb_pay=0x7f0d0197;

  /**
   * Private and empty, so no code outside the class can create an instance; callers read the
   * constants statically and never need an object.
   */
  private R$mipmap() {
  }
}
