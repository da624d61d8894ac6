/*
 * Holds three @BoolRes constants numbered 1021 to 1023, one apart and in alphabetical order of
 * their names.
 */
package com.belriria.animix;

import androidx.annotation.BoolRes;

public final class R2$bool {
      @BoolRes
    public static final int abc_action_bar_embed_tabs = 1021;
      @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 1022;
      @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 1023;
  }
