/*
 * Builds a small menu dialog with three buttons that reports the chosen option to a DialogListener
 * as 0, 1 or 2 and then closes. Each button gets a rounded, colored background in code. The
 * builder itself is the click listener for all three views, so the choice is resolved from the
 * clicked view's id. The dialog also closes on an outside touch, and in that case the listener is
 * not called.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.base.BaseDialog;
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil;

public final class QuestionDialog {

    public static final class Builder extends BaseDialog.Builder<QuestionDialog.Builder> implements View.OnClickListener {

        private TextView item_hand;
        private TextView item_reset;
        private TextView item_delete;
        private DialogListener listener;

        public Builder(Context context, DialogListener listener) {
            super(context);
            this.listener = listener;
            setContentView(R.layout.dialog_question);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            item_hand = (TextView) findViewById(R.id.item_hand);
            item_reset = (TextView) findViewById(R.id.item_reset);
            item_delete = (TextView) findViewById(R.id.item_delete);

            // Each button gets its own GradientDrawable with a 6dp corner radius converted to
            // pixels; the three differ only in fill color.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(ContextCompat.getColor(context, R.color.color_6942DC));
            shape.setCornerRadius(CommonUtil.INSTANCE.dp2px(context,6f));
            item_hand.setBackground(shape);
            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(ContextCompat.getColor(context, R.color.color_FFB100));
            shape1.setCornerRadius(CommonUtil.INSTANCE.dp2px(context,6f));
            item_reset.setBackground(shape1);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(ContextCompat.getColor(context, R.color.color_EF7B67));
            shape2.setCornerRadius(CommonUtil.INSTANCE.dp2px(context,6f));
            item_delete.setBackground(shape2);

            item_hand.setOnClickListener(this);
            item_reset.setOnClickListener(this);
            item_delete.setOnClickListener(this);

            CommonUtil.INSTANCE.onTouchClick(item_hand);
            CommonUtil.INSTANCE.onTouchClick(item_reset);
            CommonUtil.INSTANCE.onTouchClick(item_delete);
        }

        @Override
        public void onClick(View view) {
            // The base builder's click handling runs first, for every click, before the fast-click
            // check.
            super.onClick(view);
            // When CommonUtil.isFastClick(500L) reports true, the click is dropped entirely: no
            // callback and no dismiss.
            if (CommonUtil.INSTANCE.isFastClick(500L)) {
                return;
            }
            // Mapping: item_hand is 0, item_reset 1, item_delete 2. listener is called without a
            // null check, so the constructor must be given one.
            if (view.getId() == R.id.item_hand) {
                listener.onClick(0);
            } else if (view.getId() == R.id.item_reset) {
                listener.onClick(1);
            } else if (view.getId() == R.id.item_delete) {
                listener.onClick(2);
            }
            // Dismisses after the callback, including for a click on any other view routed to this
            // listener.
            dismiss();
        }
    }

    public interface DialogListener {

        void onClick(int select);
    }
}
