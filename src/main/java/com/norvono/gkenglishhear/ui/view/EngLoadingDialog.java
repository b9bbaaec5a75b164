/*
 * Semi-transparent loading dialog that shows a message under an animated image. The constructor
 * applies the LoadingEnglishDialog style, inflates eng_dialog_view, sets the text and picks the
 * image: an app-wide logo resource if one is set, otherwise an image chosen by partner id.
 * runFrame can later swap that image for a looping frame animation. show() opens the window in
 * immersive full-screen mode with the status and navigation bars hidden.
 */
package com.norvono.gkenglishhear.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.utls.SizeUtils;

import pl.droidsonroids.gif.GifImageView;

public class EngLoadingDialog extends Dialog {
    private Context mContext;
    private String content;
    private GifImageView gifImageView;

    /**
     * The message is shown as given in the tvcontent text view, and the style is fixed before
     * initView inflates the layout.
     */
    public EngLoadingDialog(Context context, String message) {
        super(context, R.style.LoadingEnglishDialog);
        content = message;
        mContext = context;
        initView();
    }

    /**
     * Consumes every key by returning true. Only Back, while the dialog is showing, closes it;
     * setCancelable(false) turns off the dialog's own Back cancel, so this dismiss is what lets
     * Back close it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            this.dismiss();
        }
        return true;
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.eng_dialog_view, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tvcontent);
        tvContent.setText(content);
        gifImageView = (GifImageView) view.findViewById(R.id.iv_running);

        setContentView(view);

        // A non-zero EnglishHearBase.logo resource id takes precedence over the partner checks.
        // Otherwise one of three partner ids selects an image, and any other id keeps the layout's
        // default image.
        if(EnglishHearBase.logo!=0){
            gifImageView.setImageResource(EnglishHearBase.logo);
        }else {
            if(EnglishHearBase.partnerId.equals("qiyunse")){
                gifImageView.setImageResource(R.mipmap.iv_loading_qiyun);
            }else if(EnglishHearBase.partnerId.equals("gaotu")){
                gifImageView.setImageResource(R.mipmap.iv_loading_gaotu);
            }else if(EnglishHearBase.partnerId.equals("xuanshi")){
                // The cast requires the image's parent in eng_dialog_view to be a LinearLayout.
                // For this partner the image is resized to 70 dp square before it is set.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gifImageView.getLayoutParams();
                params.width = SizeUtils.INSTANCE.dp2px(getContext(),70);
                params.height = SizeUtils.INSTANCE.dp2px(getContext(),70);
                gifImageView.setLayoutParams(params);
                gifImageView.setImageResource(R.mipmap.iv_loading_xuanshi);
            }
        }

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        // Alpha 0.8 makes the whole dialog window, content included, 80 percent opaque.
        mLayoutParams.alpha = 0.8f;
        getWindow().setAttributes(mLayoutParams);
        // This call comes after setCanceledOnTouchOutside(true). With the dialog not cancelable,
        // touches outside it do not cancel it either.
        setCancelable(false);
    }

    /**
     * Builds a new 18-frame animation on each call at 10 ms per frame, so one cycle lasts 180 ms
     * and then repeats. It replaces whatever image initView chose.
     */
    public void runFrame(){

        AnimationDrawable mAnimationDrawable = new AnimationDrawable();
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_1), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_2), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_3), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_4), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_5), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_6), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_7), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_8), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_9), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_10), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_11), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_12), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_13), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_14), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_15), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_16), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_17), 10);
        mAnimationDrawable.addFrame(mContext.getResources().getDrawable(R.mipmap.eng_loading_18), 10);

        mAnimationDrawable.setOneShot(false);
        gifImageView.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();

    }

    public void stopFrame(){
    }

    /**
     * Hides the status and navigation bars and lays content out beneath them. The sticky immersive
     * flag makes bars that are swiped in hide again on their own.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void show() {
        // The window is made non-focusable while it appears, so showing it does not bring the
        // system bars back. The immersive flags are applied once super.show() has created the
        // decor view. The focus flag is then cleared so the dialog can receive key events such as
        // Back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

}
