/*
 * Declares integer constants, one per animation resource name, each tagged @AnimRes so lint can
 * check that a value is passed only where an animation resource is expected. The values run from 1
 * to 44, one apart, in alphabetical order of the names. The other constant classes in this package
 * use higher numbers, so no value here equals one there.
 */
package com.belriria.animix;

import androidx.annotation.AnimRes;

/**
 * Final, so it cannot be subclassed, and every member is a compile-time constant, so each use is
 * inlined into the calling code at build time.
 */
public final class R2$anim {
      /**
       * Numbering starts at 1, and the twelve abc_ entries take 1 to 12.
       */
      @AnimRes
    public static final int abc_fade_in = 1;
      @AnimRes
    public static final int abc_fade_out = 2;
      @AnimRes
    public static final int abc_grow_fade_in_from_bottom = 3;
      @AnimRes
    public static final int abc_popup_enter = 4;
      @AnimRes
    public static final int abc_popup_exit = 5;
      @AnimRes
    public static final int abc_shrink_fade_out_from_bottom = 6;
      @AnimRes
    public static final int abc_slide_in_bottom = 7;
      @AnimRes
    public static final int abc_slide_in_top = 8;
      @AnimRes
    public static final int abc_slide_out_bottom = 9;
      @AnimRes
    public static final int abc_slide_out_top = 10;
      @AnimRes
    public static final int abc_tooltip_enter = 11;
      @AnimRes
    public static final int abc_tooltip_exit = 12;
      /**
       * The checkbox and radio button entries take 13 to 24, still ordered by name, so the checked
       * states come before the unchecked ones and off comes before on.
       */
      @AnimRes
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
      @AnimRes
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
      @AnimRes
    public static final int btn_checkbox_to_checked_icon_null_animation = 15;
      @AnimRes
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
      @AnimRes
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
      @AnimRes
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
      @AnimRes
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
      @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
      @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
      @AnimRes
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
      @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
      @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
      /**
       * The design_, dialog_ and fade_ entries continue from 25 to 32 with no gaps.
       */
      @AnimRes
    public static final int design_bottom_sheet_slide_in = 25;
      @AnimRes
    public static final int design_bottom_sheet_slide_out = 26;
      @AnimRes
    public static final int design_snackbar_in = 27;
      @AnimRes
    public static final int design_snackbar_out = 28;
      @AnimRes
    public static final int dialog_slide_dismiss = 29;
      @AnimRes
    public static final int dialog_slide_show = 30;
      @AnimRes
    public static final int fade_in = 31;
      @AnimRes
    public static final int fade_out = 32;
      @AnimRes
    public static final int fragment_fast_out_extra_slow_in = 33;
      @AnimRes
    public static final int mtrl_bottom_sheet_slide_in = 34;
      @AnimRes
    public static final int mtrl_bottom_sheet_slide_out = 35;
      @AnimRes
    public static final int mtrl_card_lowers_interpolator = 36;
      /**
       * The last eight entries, 37 to 44, close the animation range, and the array constant picks
       * up at 45.
       */
      @AnimRes
    public static final int pickerview_slide_in_bottom = 37;
      @AnimRes
    public static final int pickerview_slide_out_bottom = 38;
      @AnimRes
    public static final int scale_in_big = 39;
      @AnimRes
    public static final int scale_in_small = 40;
      @AnimRes
    public static final int slide_in_bottom = 41;
      @AnimRes
    public static final int slide_in_bottom_vertical_txt = 42;
      @AnimRes
    public static final int slide_out_bottom = 43;
      @AnimRes
    public static final int slide_out_top_vertical_txt = 44;
  }
