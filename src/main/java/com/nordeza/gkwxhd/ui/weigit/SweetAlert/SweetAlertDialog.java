/*
 * Builds a small alert in code: a rounded white panel with three text lines over a row that holds
 * cancel to the left of confirm. Each text line stays hidden until it is given text or shown. The
 * type only picks the title colour. Setters return the dialog so calls can chain. A button with no
 * listener dismisses the dialog, while a set listener leaves closing to itself. The cancel button
 * starts hidden and appears once cancel text or a cancel listener is set.
 */
package com.nordeza.gkwxhd.ui.weigit.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An alert with a title, a text and confirm/cancel buttons; its type colours the title (normal, error, success, warning). */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    /**
     * Indexed by the type constants above, so the colours must stay in the order NORMAL, ERROR,
     * SUCCESS, WARNING.
     */
    private static final int[] TYPE_COLORS = {0xFF333333, 0xFFF27474, 0xFF8CD4F5, 0xFFF8BB86};

    private final TextView title;
    private final TextView content;
    private final TextView content1;
    private final TextView confirm;
    private final TextView cancel;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 30, 40, 30);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12);
        root.setBackground(bg);
        // Each line is added to the panel in call order, so this order is the top-to-bottom order
        // on screen.
        title = text(context, root, 20, Color.BLACK);
        content = text(context, root, 15, 0xFF575757);
        content1 = text(context, root, 13, 0xFF999999);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        root.addView(buttons);
        cancel = button(context, buttons, "取消", 0xFFD0D0D0);
        confirm = button(context, buttons, "确定", 0xFF8CD4F5);
        cancel.setVisibility(View.GONE);
        // A set listener replaces the default dismiss, so it must call dismissWithAnimation itself
        // if the dialog should close.
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        });
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        });
        setContentView(root);
        // Runs last because it needs the title view built above.
        changeAlertType(alertType);
    }

    /**
     * Creates a centred text line that is hidden by default, so an unused line takes no space.
     */
    private static TextView text(Context context, LinearLayout parent, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 10, 0, 10);
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    private static TextView button(Context context, LinearLayout parent, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setPadding(40, 14, 40, 14);
        view.setBackgroundColor(color);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.setMargins(16, 16, 16, 0);
        parent.addView(view, lp);
        return view;
    }

    public void changeAlertType(int alertType) {
        // Out-of-range types fall back to index 0; for example, a type of 7 gives the dark grey of
        // NORMAL_TYPE.
        title.setTextColor(TYPE_COLORS[alertType >= 0 && alertType < TYPE_COLORS.length ? alertType : 0]);
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        // Null hides the line; an empty string keeps it visible but blank.
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(CharSequence text) {
        content.setText(text);
        content.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** A second, smaller text under the content. */
    public SweetAlertDialog setContentText1(CharSequence text) {
        // Unlike the other text setters, this leaves visibility alone; call showContentText1(true)
        // to show the line.
        content1.setText(text);
        return this;
    }

    public SweetAlertDialog showContentText1(boolean show) {
        content1.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog showConfirm1Button(boolean show) {
        // This toggles the single confirm button that this dialog has.
        confirm.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        // Passing null both clears the label and hides the button.
        return showCancelButton(text != null);
    }

    public SweetAlertDialog setCancelTextColor(int color) {
        cancel.setTextColor(color);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelables(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        // Setting a cancel listener also shows the cancel button.
        return showCancelButton(true);
    }

    public TextView getConfirmButton() {
        return confirm;
    }

    /**
     * A plain dismiss; no animation runs.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
