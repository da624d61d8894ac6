/*
 * KeyboardVisibilityObserver calls onVisibilityChanged only when the keyboard's open or closed
 * state changes.
 */
package keyboard;

public interface KeyboardVisibilityListener {

    void onVisibilityChanged(boolean isOpen);
}
