/*
 * Holds a single @ArrayRes constant, numbered 45, which comes directly after the last animation
 * value.
 */
package com.belriria.animix;

import androidx.annotation.ArrayRes;

public final class R2$array {
      @ArrayRes
    public static final int indexable_letter = 45;
  }
