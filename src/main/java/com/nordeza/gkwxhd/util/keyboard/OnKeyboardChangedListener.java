package com.nordeza.gkwxhd.util.keyboard;

/**
 * Notified when the soft keyboard pops up or hides.
 */
public interface OnKeyboardChangedListener {

    /**
     * @param isPopup      是否是弹出
     * @param keyboardDp   键盘高度
     * @param widthPixels  宽度
     * @param heightPixels 高度
     */

    void onChange(boolean isPopup, int keyboardDp, int widthPixels, int heightPixels);

}
