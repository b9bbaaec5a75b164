/*
 * Callback interface that a popup uses to report that it was dismissed.
 */
package com.nordeza.common.popup.actions;

/**
 * PopupWindow消失监听
 */
public interface OnPopupWindowDismissListener {
    void onPopDismiss();

}
