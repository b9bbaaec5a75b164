/*
 * Shows the dialog_shufa_loading layout over a transparent window background. Neither the back key
 * nor a touch outside cancels it, so whoever shows it must dismiss it.
 */
package com.nordeza.aishufa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nordeza.aishufa.R;

/**
 * 上传、评分等后台任务进行时的转圈，不能点掉
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_shufa_loading);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
