/*
 * Holds IDs for the app's XML resources under type byte 0x12, with entry indexes 0 to 8 assigned
 * in name order.
 */
package com.belriria.animix;

public final class R$xml {

  public static final int apk_file_path=0x7f120000;

  public static final int imagepicker=0x7f120001;

  public static final int network_security_config=0x7f120002;

  public static final int standalone_badge=0x7f120003;

  public static final int standalone_badge_gravity_bottom_end=0x7f120004;

  public static final int standalone_badge_gravity_bottom_start=0x7f120005;

  public static final int standalone_badge_gravity_top_start=0x7f120006;

  public static final int standalone_badge_offset=0x7f120007;

  public static final int util_code_provider_paths=0x7f120008;

  /**
   * Private constructor: the class only groups these constants and cannot be instantiated from
   * outside.
   */
  private R$xml() {
  }
}
