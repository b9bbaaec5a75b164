/*
 * Builds a full-screen translucent dialog whose root FrameLayout paints the outside colour and
 * holds one content view. The setters only record settings and return this for chaining, so they
 * must all be called before show(). show() places the content once (centred, at a y location, or
 * above an attached view) and then runs the show animation. dismiss() always runs on the main
 * thread, and so does the optional slide-out. Every dismissal ends in Dialog.dismiss, which fires
 * the onDialogDismiss callback.
 */
package com.nordeza.gkwxhd.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A full-screen dialog holding a given layout: the rest of the screen in the outside colour, the layout
 * placed at a location or under (or above) an attached view, with optional show/dismiss animations.
 */
public class EasyDialog {
    /**
     * The dialog owns root as its whole content view; root gets the content view as its only
     * child.
     */
    private final Dialog dialog;
    private final FrameLayout root;
    private View content;
    private int marginLeft, marginRight;
    private boolean matchParent;
    /**
     * A screen position; show() uses only index 1 (y), as the top margin, and horizontal placement
     * comes from the margins.
     */
    private int[] location;
    /** 0: above the attached view; otherwise below it (the default). */
    private int gravity = 1;
    /**
     * The attached view's top y on screen; -1 until setLocationByAttachedView runs, and only then
     * can gravity 0 take effect.
     */
    private int attachedTop = -1;
    /**
     * setAnimationAlphaShow and setAnimationTranslationShow share this duration, so whichever is
     * called last sets it.
     */
    private long showDuration;
    private float[] alphaShow;
    private float[] translationShow;
    private float[] translationDismiss;
    private long dismissDuration;
    private onDialogDismiss onDialogDismiss;

    public interface onDialogDismiss {
        void onDialogDismiss();
    }

    public EasyDialog(Context context) {
        // With a translucent theme and no title bar, root can cover the whole window, so its
        // background is the outside colour.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        root = new FrameLayout(context);
        dialog.setContentView(root);
        // A tap reaches root only when it lands outside the content, because setLayout makes the
        // content consume its own taps.
        root.setOnClickListener(v -> {
            if (touchOutside) {
                dismiss();
            }
        });
        // The callback fires on every dismissal, from a back key, an outside tap or dismiss(),
        // because each of them ends in Dialog.dismiss.
        dialog.setOnDismissListener(d -> {
            if (onDialogDismiss != null) {
                onDialogDismiss.onDialogDismiss();
            }
        });
    }

    /**
     * The click lambda reads this flag only when a tap happens, so its place after the constructor
     * does not matter.
     */
    private boolean touchOutside = true;

    public EasyDialog setLayout(View layout) {
        content = layout;
        // This keeps taps on the content from falling through to root and closing the dialog.
        content.setClickable(true);
        return this;
    }

    /** The pointer arrow's visibility: this dialog draws no arrow. */
    public EasyDialog setVisibility(int visibility) {
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        if (content != null) {
            content.setBackgroundColor(color);
        }
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View attached) {
        int[] xy = new int[2];
        attached.getLocationOnScreen(xy);
        // The content goes just under the attached view: a view at y 300 that is 80 high puts the
        // content's top at 380.
        location = new int[]{xy[0], xy[1] + attached.getHeight()};
        attachedTop = xy[1];
        return this;
    }

    public EasyDialog setLocation(int[] location) {
        this.location = location;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        touchOutside = dismiss;
        // When this is false, the back key also stops closing the dialog.
        dialog.setCancelable(dismiss);
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        showDuration = duration;
        alphaShow = values;
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        showDuration = duration;
        translationShow = values;
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        dismissDuration = duration;
        translationDismiss = values;
        return this;
    }

    public EasyDialog setOnDialogDismiss(onDialogDismiss listener) {
        onDialogDismiss = listener;
        return this;
    }

    public EasyDialog show() {
        // The parent check keeps a second show() from adding the content again, because a view can
        // have only one parent.
        if (content != null && content.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, location == null ? Gravity.CENTER : Gravity.TOP);
            lp.leftMargin = marginLeft;
            lp.rightMargin = marginRight;
            if (location != null && location.length > 1) {
                lp.topMargin = location[1];
            }
            if (gravity == 0 && attachedTop >= 0) {
                // above the attached view: the content's bottom at its top
                int width = content.getResources().getDisplayMetrics().widthPixels - marginLeft - marginRight;
                // The height is unknown before layout, so the content is measured at the screen
                // width minus the margins (exactly when matchParent, at most otherwise), with free
                // height. An attached top of 500 and a measured height of 200 give a top margin of
                // 300, and a negative result is clamped to 0.
                content.measure(View.MeasureSpec.makeMeasureSpec(width, matchParent ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                lp.topMargin = Math.max(0, attachedTop - content.getMeasuredHeight());
            }
            root.addView(content, lp);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves root's colour as the only backdrop.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        Context context = dialog.getContext();
        // Showing a dialog on an Activity that is finishing fails at the window manager, so show
        // is skipped then.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        // The fade wins over the slide when both are set, and only the first and last values are
        // used: (300, 0f, 1f) fades in from 0 to 1 over 300 ms.
        if (content != null && alphaShow != null && alphaShow.length > 1) {
            content.setAlpha(alphaShow[0]);
            content.animate().alpha(alphaShow[alphaShow.length - 1]).setDuration(showDuration).start();
        } else if (content != null && translationShow != null && translationShow.length > 1) {
            content.setTranslationY(translationShow[0]);
            content.animate().translationY(translationShow[translationShow.length - 1]).setDuration(showDuration).start();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // When called from another thread it posts itself to the main looper, because views and
        // dialogs must be touched on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        // The slide-out runs only while the dialog is showing, and the dialog closes in the end
        // action, so the content stays visible as it moves.
        if (content != null && translationDismiss != null && translationDismiss.length > 1 && dialog.isShowing()) {
            content.animate().translationY(translationDismiss[translationDismiss.length - 1]).setDuration(dismissDuration)
                    .withEndAction(dialog::dismiss).start();
        } else {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }
}
