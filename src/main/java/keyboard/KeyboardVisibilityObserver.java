package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard of an activity opens or closes. The keyboard counts as
 * open while the window's visible frame leaves out more than 15% of the content's root view. Only
 * changes are reported; the watch lasts as long as the activity's views.
 */
public final class KeyboardVisibilityObserver {

    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    private KeyboardVisibilityObserver() {
    }

    public static void observe(Activity activity, final KeyboardVisibilityListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final View root = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            private boolean open = false;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getRootView().getHeight();
                if (rootHeight <= 0) {
                    return;
                }
                int hidden = rootHeight - visible.height();
                boolean nowOpen = hidden > rootHeight * KEYBOARD_MIN_RATIO;
                if (nowOpen != open) {
                    open = nowOpen;
                    listener.onVisibilityChanged(nowOpen);
                }
            }
        });
    }
}
