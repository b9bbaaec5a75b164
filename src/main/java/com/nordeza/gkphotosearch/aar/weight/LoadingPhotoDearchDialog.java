/*
 * Loading dialog that shows a caption and an image whose background animation runs while the
 * dialog is visible. The constructor applies the style, inflates the layout, sets the caption and
 * makes the window 80 percent opaque. show starts the animation after the window appears, and
 * dismiss stops it through the image background.
 */
package com.nordeza.gkphotosearch.aar.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeza.gkphotosearch.aar.R;

public class LoadingPhotoDearchDialog extends Dialog {
    private Context mContext;
    private String content;
    private ImageView iv_running;

    public LoadingPhotoDearchDialog(Context context, String string) {
        super(context, R.style.loading_photosearch_dialog);
        content = string;
        mContext = context;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog only while it is showing. Returning true marks every key as
        // handled, including back when the dialog is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    private void initView() {
        setContentView(R.layout.photo_dialog_view);
        TextView tv_text = (TextView) findViewById(R.id.tv_content);
        tv_text.setText(content);

        iv_running = (ImageView) findViewById(R.id.iv_running);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
        // The dialog is not cancelable, so back closes it only through the onKeyDown override
        // above.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        runFrame();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopFrame();
    }

    public void runFrame() {
        // Each show puts a new looping drawable on the image background, so stopFrame finds the
        // latest one.
        AnimationDrawable ad = new AnimationDrawable();
        ad.setOneShot(false);
        iv_running.setBackgroundDrawable(ad);

        ad.start();
    }

    public void stopFrame() {
        // The cast expects the background to be an AnimationDrawable, and the null check covers an
        // image that has no background.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_running.getBackground();
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
