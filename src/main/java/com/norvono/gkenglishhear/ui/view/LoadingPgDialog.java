/*
 * A semi-transparent loading dialog whose back-key handling is done by hand in onKeyDown.
 */
package com.norvono.gkenglishhear.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.norvono.gkenglishhear.R;

public class LoadingPgDialog extends Dialog {
    private Context mContext;
    private String content;


    public LoadingPgDialog(Context context, String content) {
        super(context, R.style.LoadingEnglishDialog);
        this.content = content;
        mContext = context;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key consumes them all, so only the back key has an effect, and
        // only while the dialog is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.eng_dialog_pg, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;//参数透明模糊
        getWindow().setAttributes(params);
        // This runs after setCanceledOnTouchOutside(true), which also turns cancelable on, so this
        // call leaves the dialog not cancelable.
        setCancelable(false);
    }
}
