/*
 * Wraps a Toast whose view is inflated from a custom layout holding a text field and a status
 * icon. The constructor builds the toast and finds both child views. The setters then fill in
 * text, icon visibility, icon image, duration and placement on that toast, makeText runs them in
 * one pass, and show displays the result.
 */
package com.nordeza.gkphotosearch.aar.weight;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeza.gkphotosearch.aar.R;
import com.nordeza.gkphotosearch.aar.utils.DeviceUtils;

public class CustomToast {
    TextView tvToastText;
    Toast toast;
    ImageView iv_status_icon;
    Context context;
    /**
     * These equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, because setDuration hands the number
     * straight to the toast.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public CustomToast(Context context) {
        this.context = context;
        this.toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.custom_photo_layout, null);
        tvToastText = (TextView) v.findViewById(R.id.toast_text);
        iv_status_icon = (ImageView) v.findViewById(R.id.iv_status_icon);

        toast.setView(v);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setText(CharSequence s) {
        tvToastText.setText(s);
    }

    /**
     * The argument goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
     */
    public void showImage(int is) {
        iv_status_icon.setVisibility(is);
    }

    /**
     * Codes 1, 2 and 3 pick the warning, right and wrong drawables, and any other value leaves the
     * icon as the layout set it.
     */
    public void setImage(int isKown) {
        if (isKown == 1) {
            iv_status_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.custom_warnning));
        } else if (isKown == 2) {
            iv_status_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.photosearch_status_right));
        } else if (isKown == 3) {
            iv_status_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.photosearch_status_wrong));
        }
    }

    public void setGravity(int xOffset, int yBaseToast) {
        toast.setGravity(Gravity.CENTER, xOffset, yBaseToast);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration, int xOffset, int yBaseToast, int showImage, int isKown) {
        CustomToast result = new CustomToast(context);
        result.setText(text);
        result.showImage(showImage);
        result.setDuration(duration);
        result.setImage(isKown);
        // The vertical offset is 196 dp converted to pixels and negated, relative to the centered
        // gravity.
        result.setGravity(xOffset, -DeviceUtils.dip2px(context, 196));
        return result;
    }

    public void show() {
        toast.show();
    }
}
