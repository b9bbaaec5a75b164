/*
 * Shows a tip dialog with one button and an animated GIF loaded by Glide from a mipmap resource.
 * Pressing the button calls the optional listener and then dismisses; touches outside the window
 * do not close it.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordeza.gkwxhd.paperanalysis.R;

public class DrawTipDialog extends Dialog {

    Context mContext;

    public DrawTipDialog(Context mContext, DialogListener listener) {
        super(mContext);
        this.mContext = mContext;
        initView(listener);
    }

    private void initView(final DialogListener listener) {
        setContentView(R.layout.dialog_draw_tip);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        }
        findViewById(R.id.dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
            }
        });


        ImageView mImg = (ImageView) findViewById(R.id.item_img);
        // asGif decodes the resource as an animated GIF so it plays instead of showing one frame.
        // mContext is assigned in the constructor before initView, so it is set here.
        Glide.with(mContext).asGif().load(R.mipmap.bg_draw_tip).into(mImg);
    }


    public interface DialogListener {

        void onClick();
    }


}
