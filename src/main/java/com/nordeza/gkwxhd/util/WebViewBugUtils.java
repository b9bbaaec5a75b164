package com.nordeza.gkwxhd.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A full-screen web page does not shrink when the soft keyboard opens, so the input it edits can hide behind the
 * keyboard: the content is kept as high as the part of the window the keyboard leaves visible.
 */
public class WebViewBugUtils {

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        int[] last = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int usable = r.bottom - r.top;
            if (usable <= 0 || usable == last[0]) {
                return;
            }
            int full = child.getRootView().getHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
            // a keyboard covers more than a quarter of the screen; otherwise the content keeps its own height
            params.height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            last[0] = usable;
        });
    }
}
