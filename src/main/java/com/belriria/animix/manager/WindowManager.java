/*
 * Declares an empty class with no fields or methods.
 */
package com.belriria.animix.manager;

public class WindowManager {
}
