/*
 * Builds a Toast with its own view: a rounded, translucent black bar holding a status icon
 * followed by white text. makeText creates a fresh instance on each call, then sets the text,
 * duration, icon visibility, icon image and position. show displays the toast.
 */
package com.norvono.gkenglishhear.utls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义 Toast：一行文字加状态图标（1 提示、2 错误、3 成功），居中偏上显示
 */
public class CustomToast {
    private final Toast toast;
    private final TextView tvToastText;
    private final ImageView ivStatusIcon;

    private CustomToast(Context context) {
        toast = new Toast(context);
        // 12dp is the base unit. Horizontal padding is 24dp, vertical padding 12dp, the corner
        // radius 12dp, and the gap before the text 6dp.
        int pad = SizeUtils.INSTANCE.dp2px(context, 12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(pad);
        layout.setBackground(bg);
        ivStatusIcon = new ImageView(context);
        layout.addView(ivStatusIcon);
        tvToastText = new TextView(context);
        tvToastText.setTextColor(Color.WHITE);
        tvToastText.setPadding(pad / 2, 0, 0, 0);
        layout.addView(tvToastText);
        toast.setView(layout);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        // Hides the icon and passes type 0, which matches none of the icon branches, so no image
        // is set.
        return makeText(context, text, duration, 0, 0, View.GONE, 0);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration, int xOffset, int yOffset, int showImage, int type) {
        CustomToast result = new CustomToast(context);
        result.tvToastText.setText(text);
        result.toast.setDuration(duration);
        // The value goes straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        result.ivStatusIcon.setVisibility(showImage);
        // Types 1, 2 and 3 each pick a platform drawable. Any other value leaves the ImageView
        // without an image.
        if (type == 1) {
            result.ivStatusIcon.setImageResource(android.R.drawable.ic_dialog_info);
        } else if (type == 2) {
            result.ivStatusIcon.setImageResource(android.R.drawable.ic_delete);
        } else if (type == 3) {
            result.ivStatusIcon.setImageResource(android.R.drawable.checkbox_on_background);
        }
        // The toast is centered, then moved up 196dp and offset by the caller's yOffset. With a
        // yOffset of 0 it sits 196dp above the center.
        result.toast.setGravity(Gravity.CENTER, xOffset, yOffset - SizeUtils.INSTANCE.dp2px(context, 196));
        return result;
    }

    public void show() {
        toast.show();
    }
}
