/*
 * Builds a consent dialog in code: a white vertical panel with a centred title, the terms text, a
 * blue agree button and a plain decline button under it. The terms are shown as the caller passes
 * them, so any link spans in them stay tappable. Both buttons only forward to the listener given
 * to setClickListener, and neither dismisses the dialog, so the listener decides whether it
 * closes.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The first start's consent dialog: a title, the terms (with their links) and agree / decline. */
public class PrivacyDialog extends Dialog {
    /**
     * Null until setClickListener is called; while it is null, tapping either button does nothing.
     */
    private ClickInterface clickListener;

    public interface ClickInterface {
        void doCofirm();

        void doCancel();
    }

    public PrivacyDialog(Context context, String title, CharSequence content, String confirm, CharSequence cancel) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 30, 40, 30);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(0xFF333333);
        contentView.setPadding(0, 20, 0, 20);
        // Without a LinkMovementMethod, link spans in the terms would be drawn but would not react
        // to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(contentView);
        TextView confirmView = new TextView(context);
        confirmView.setText(confirm);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setBackgroundColor(0xFF2AAAE2);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(0, 16, 0, 16);
        confirmView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.doCofirm();
            }
        });
        root.addView(confirmView);
        TextView cancelView = new TextView(context);
        cancelView.setText(cancel);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, 16, 0, 0);
        cancelView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.doCancel();
            }
        });
        root.addView(cancelView);
        setContentView(root);
    }

    /**
     * May be called after the dialog is shown, because the click handlers read this field on each
     * tap.
     */
    public void setClickListener(ClickInterface clickListener) {
        this.clickListener = clickListener;
    }
}
