/*
 * Builds the same rounded alert in code, but with a blue second content line and a row of three
 * buttons: cancel, confirm and a second confirm. Only confirm starts visible. Cancel and the
 * second confirm appear only through showCancelButton and showConfirm1Button, because setting
 * their text or listener does not show them. Every button dismisses the dialog by default. Setting
 * a listener replaces that, so the listener must close the dialog itself if it should close.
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

/** An alert with a title, two texts and up to three buttons: cancel, confirm and a second confirm. */
public class SweetAlertMultiButtonDialog extends Dialog {
    private final TextView title;
    private final TextView content;
    private final TextView content1;
    private final TextView cancel;
    private final TextView confirm;
    private final TextView confirm1;

    public interface OnSweetClickListener {
        void onClick(SweetAlertMultiButtonDialog sweetAlertDialog);
    }

    public SweetAlertMultiButtonDialog(Context context, int alertType) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 30, 40, 30);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12);
        root.setBackground(bg);
        title = text(context, root, 20, Color.BLACK);
        content = text(context, root, 15, 0xFF575757);
        content1 = text(context, root, 15, 0xFF2AAAE2);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        root.addView(buttons);
        cancel = button(context, buttons, "取消", 0xFFD0D0D0);
        confirm = button(context, buttons, "确定", 0xFF8CD4F5);
        confirm1 = button(context, buttons, "确定", 0xFFF8BB86);
        cancel.setVisibility(View.GONE);
        confirm1.setVisibility(View.GONE);
        setContentView(root);
    }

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

    /**
     * Not static, unlike text, because the click handler it sets calls this dialog's
     * dismissWithAnimation.
     */
    private TextView button(Context context, LinearLayout parent, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setPadding(40, 14, 40, 14);
        view.setBackgroundColor(color);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.setMargins(16, 16, 16, 0);
        parent.addView(view, lp);
        // Default handler: each button closes the dialog until a listener replaces this one.
        view.setOnClickListener(v -> dismissWithAnimation());
        return view;
    }

    private SweetAlertMultiButtonDialog listen(TextView button, final OnSweetClickListener listener) {
        // Replaces the dismissing handler set in button. The listener is called directly, so it
        // must not be null, and the dialog stays open unless the listener dismisses it.
        button.setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    private static void show(TextView view, CharSequence text) {
        // Null hides the view; any other text, an empty one included, shows it.
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public SweetAlertMultiButtonDialog setTitleText(String text) {
        show(title, text);
        return this;
    }

    public SweetAlertMultiButtonDialog setContentText(CharSequence text) {
        show(content, text);
        return this;
    }

    public SweetAlertMultiButtonDialog setContentText1(CharSequence text) {
        show(content1, text);
        return this;
    }

    public SweetAlertMultiButtonDialog showContentText1(boolean shown) {
        content1.setVisibility(shown ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertMultiButtonDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    /**
     * Sets the text only; the second confirm stays hidden until showConfirm1Button(true) is
     * called.
     */
    public SweetAlertMultiButtonDialog setConfirm1Text(String text) {
        confirm1.setText(text);
        return this;
    }

    public SweetAlertMultiButtonDialog setCancelText(String text) {
        // Unlike SweetAlertDialog, this does not show the cancel button.
        cancel.setText(text);
        return this;
    }

    public SweetAlertMultiButtonDialog setCancelTextColor(int color) {
        cancel.setTextColor(color);
        return this;
    }

    public SweetAlertMultiButtonDialog showCancelButton(boolean shown) {
        cancel.setVisibility(shown ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertMultiButtonDialog showConfirm1Button(boolean shown) {
        confirm1.setVisibility(shown ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertMultiButtonDialog setConfirmClickListener(OnSweetClickListener listener) {
        return listen(confirm, listener);
    }

    public SweetAlertMultiButtonDialog setConfirm1ClickListener(OnSweetClickListener listener) {
        return listen(confirm1, listener);
    }

    public SweetAlertMultiButtonDialog setCancelClickListener(OnSweetClickListener listener) {
        // Does not show the cancel button; pair it with showCancelButton(true).
        return listen(cancel, listener);
    }

    /**
     * A plain dismiss; no animation runs.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
