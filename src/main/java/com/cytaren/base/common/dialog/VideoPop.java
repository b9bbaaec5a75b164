/*
 * Wraps a CommonDialog that asks the user to end the current video call before going on, and
 * forwards its confirm and cancel outcomes to two optional callbacks. initPop must run before
 * show. dismiss drops the popup, so show does nothing until initPop runs again.
 */
package com.cytaren.base.common.dialog;

import android.app.Activity;

public class VideoPop {
    private CommonDialog mExitPopup;
    public String targetKey = "";

    public void initPop(Activity context, OnOkListener listener) {
        initPop(context, listener, null);
    }

    /**
     * Each call builds a new popup and replaces the reference without dismissing the old one;
     * outside touches neither pass through nor dismiss, while back-press handling is on.
     */
    public void initPop(Activity context, OnOkListener listener, OnCancelListener cancelListener) {
        mExitPopup = new CommonDialog(context);
        mExitPopup.setContent("检测到您正在视频通话，需要先结束通话才能继续访问，是否继续？");
        mExitPopup.setLeft("取消");
        mExitPopup.setRight("继续");
        mExitPopup.setOutSideTouchable(false);
        mExitPopup.setOutSideDismiss(false);
        mExitPopup.setBackPressEnable(true);
        mExitPopup.setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public void show() {
        if (mExitPopup == null) {
            return;
        }

        // Stops a second show call from re-showing a popup that is already open.
        if (mExitPopup.isShowing()) {
            return;
        }
        mExitPopup.showPopupWindow();
    }

    public void dismiss() {
        if (mExitPopup == null) {
            return;
        }

        if (mExitPopup.isShowing()) {
            mExitPopup.dismiss();
        }
        // Cleared even when the popup was not showing.
        mExitPopup = null;
    }

    public interface OnOkListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

}
