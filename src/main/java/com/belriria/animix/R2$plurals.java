/*
 * Holds one @PluralsRes constant, 4277, which is above every value in the other constant classes
 * of this package.
 */
package com.belriria.animix;

import androidx.annotation.PluralsRes;

public final class R2$plurals {
      @PluralsRes
    public static final int mtrl_badge_content_description = 4277;
  }
