// Stand-in for the Toast library's BlackToastStyle (com.hjq.toast.style): white text on a rounded dark background.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

public class BlackToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getTextColor(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int h = dp(context, 24);
        int v = dp(context, 16);
        textView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getBackgroundColor(context));
        background.setCornerRadius(dp(context, 10));
        textView.setBackground(background);
        return textView;
    }

    protected int getTextColor(Context context) {
        return 0xEEFFFFFF;
    }

    protected int getBackgroundColor(Context context) {
        return 0xB3000000;
    }

    protected static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
