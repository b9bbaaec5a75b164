package com.nordeza.gkwxhd.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The shared loading dialog: init makes a new one for the given screen, freshText changes the
 * message of the one made last.
 */
public class LoadingDialog {

    private static LoadingDialog instance;

    private com.cytaren.base.common.dialog.LoadingDialog dialog;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public Dialog init(Context context, String msg, boolean cancelable) {
        dialog = new com.cytaren.base.common.dialog.LoadingDialog(context);
        dialog.setMsg(msg);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static void freshText(String msg) {
        if (instance != null && instance.dialog != null) {
            instance.dialog.setMsg(msg);
        }
    }

    public static void destroyLoadingInstance() {
        instance = null;
    }
}
