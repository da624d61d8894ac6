/*
 * Lists 28 @IntegerRes constants for integer resource names, numbered 3872 to 3899 one apart in
 * alphabetical order of the names. Like the other constant classes here, it has no state and no
 * behavior. Its values are compile-time constants, so callers hold copies inlined at build time.
 */
package com.belriria.animix;

import androidx.annotation.IntegerRes;

public final class R2$integer {
      /**
       * This is the first value of the range, 3872, and each following name adds one.
       */
      @IntegerRes
    public static final int abc_config_activityDefaultDur = 3872;
      @IntegerRes
    public static final int abc_config_activityShortDur = 3873;
      @IntegerRes
    public static final int app_bar_elevation_anim_duration = 3874;
      @IntegerRes
    public static final int bottom_sheet_slide_duration = 3875;
      @IntegerRes
    public static final int cancel_button_image_alpha = 3876;
      @IntegerRes
    public static final int config_tooltipAnimTime = 3877;
      @IntegerRes
    public static final int design_snackbar_text_max_lines = 3878;
      @IntegerRes
    public static final int design_tab_indicator_anim_duration_ms = 3879;
      @IntegerRes
    public static final int hide_password_duration = 3880;
      /**
       * The six material_motion_duration entries occupy 3881 to 3886. They run long, medium, short
       * because they are ordered by name, not by length of time.
       */
      @IntegerRes
    public static final int material_motion_duration_long_1 = 3881;
      @IntegerRes
    public static final int material_motion_duration_long_2 = 3882;
      @IntegerRes
    public static final int material_motion_duration_medium_1 = 3883;
      @IntegerRes
    public static final int material_motion_duration_medium_2 = 3884;
      @IntegerRes
    public static final int material_motion_duration_short_1 = 3885;
      @IntegerRes
    public static final int material_motion_duration_short_2 = 3886;
      @IntegerRes
    public static final int material_motion_path = 3887;
      /**
       * The mtrl_ names run from 3888 for the badge character count to 3897 for the tab indicator
       * duration.
       */
      @IntegerRes
    public static final int mtrl_badge_max_character_count = 3888;
      @IntegerRes
    public static final int mtrl_btn_anim_delay_ms = 3889;
      @IntegerRes
    public static final int mtrl_btn_anim_duration_ms = 3890;
      @IntegerRes
    public static final int mtrl_calendar_header_orientation = 3891;
      @IntegerRes
    public static final int mtrl_calendar_selection_text_lines = 3892;
      @IntegerRes
    public static final int mtrl_calendar_year_selector_span = 3893;
      @IntegerRes
    public static final int mtrl_card_anim_delay_ms = 3894;
      @IntegerRes
    public static final int mtrl_card_anim_duration_ms = 3895;
      @IntegerRes
    public static final int mtrl_chip_anim_duration = 3896;
      @IntegerRes
    public static final int mtrl_tab_indicator_anim_duration_ms = 3897;
      @IntegerRes
    public static final int show_password_duration = 3898;
      /**
       * This is the last integer value, 3899; the plurals constant sits well above it at 4277.
       */
      @IntegerRes
    public static final int status_bar_notification_info_maxnum = 3899;
  }
