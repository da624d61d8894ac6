/*
 * Holds the single generated integer resource identifier for the app name.
 */
package com.belriria.animix.cnmodule;

/**
 * int string app_name 2131689528
 *
 */
public final class R$string {
    public static final int app_name = 2131689528;

    private R$string() {
    }
}
