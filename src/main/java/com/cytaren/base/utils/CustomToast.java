/*
 * Builds a Toast whose view is inflated from R.layout.custom_layout, so text goes into its
 * toast_text TextView instead of the stock Toast text. makeText creates the instance, sets text
 * and duration, and picks a gravity from the offsets. showShort and showLong wrap makeText with
 * zero offsets and skip empty text.
 */
package com.cytaren.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytaren.base.R;

/**
 * 自定义Toast
 */
public class CustomToast
{
    Toast toast;
    ImageView success_iv;
    TextView tvToastText;
    /**
     * These match the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they pass straight
     * into Toast.setDuration.
     */
    public final static int LENGTH_SHORT = 0;
    public final static int LENGTH_LONG = 1;
    public CustomToast(Context context)
    {
        if (context != null){
            toast = new Toast(context);
        }

        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_layout, null);

        tvToastText = (TextView) v.findViewById(R.id.toast_text);
        // Replacing the Toast's view is what makes the custom layout appear, and setText later
        // writes into tvToastText inside that view.
        toast.setView(v);
    }

    public void setDuration(int duration){
        toast.setDuration(duration);
    }

    public void setText(CharSequence s){
        tvToastText.setText(s);
    }

    public void setGravity(int xOffset,int yOffset){
        toast.setGravity(Gravity.CENTER, xOffset, yOffset);
    }

    public void setCustomGravity(int xOffset,int yOffset){
        toast.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL, xOffset, yOffset);
    }

    public void setCustomGravitys(int xOffset,int yOffset){
        toast.setGravity(Gravity.LEFT|Gravity.TOP, xOffset, yOffset);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration, int xOffset, int yOffset){
        CustomToast csToast = new CustomToast(context);
        csToast.setText(text);
        csToast.setDuration(duration);
        // Gravity depends on which offset is positive: x > 0 gives left and vertically centred,
        // otherwise y > 0 gives top-left, otherwise the toast is centred. For example, (10, 0)
        // gives left-centre, (0, 20) gives top-left, and (0, 0), which showShort uses, gives
        // centred.
        if (xOffset > 0){
            csToast.setCustomGravity(xOffset,yOffset);
        }else if(yOffset > 0){
            csToast.setCustomGravitys(xOffset,yOffset);
        }else {
            csToast.setGravity(xOffset,yOffset);
        }
        return csToast;
    }

    public void show(){
        toast.show();
    }

    public static void showShort(Context context,CharSequence str){
        // Empty text returns early, so no toast is built or shown.
        if (UiUtils.isEmpty(str)){
            return;
        }
        CustomToast.makeText(context, str, LENGTH_SHORT, 0, 0).show();
    }

    public static void showLong(Context context,CharSequence str){
        if (UiUtils.isEmpty(str)){
            return;
        }
        CustomToast.makeText(context, str, LENGTH_LONG, 0, 0).show();
    }

}
