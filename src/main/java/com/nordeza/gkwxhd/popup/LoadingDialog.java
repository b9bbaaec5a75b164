package com.nordeza.gkwxhd.popup;

import android.content.Context;

/**
 * The loading dialog with a message of the caller's choice (the garden's answer screen shows it while a question loads).
 */
public class LoadingDialog {

    private final com.cytaren.base.common.dialog.LoadingDialog dialog;

    public LoadingDialog(Context context, String msg) {
        dialog = new com.cytaren.base.common.dialog.LoadingDialog(context);
        dialog.setMsg(msg);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
