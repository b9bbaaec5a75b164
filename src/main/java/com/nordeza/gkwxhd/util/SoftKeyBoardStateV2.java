/*
 * Detects the soft keyboard opening and closing by watching global layout changes on a view. On
 * each change it compares the visible window frame with the full root height. The constructor
 * registers the listener at once, and the callback fires only when the state flips. release must
 * be called to unregister it.
 */
package com.nordeza.gkwxhd.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardStateV2 implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mRoot;
    /**
     * Last reported state; the second constructor argument seeds it when the keyboard is already
     * open at creation.
     */
    private boolean isSoftKeyBoardShow = false;

    public SoftKeyBoardStateV2(View layoutContainer) {
        this(layoutContainer, false);
    }

    public SoftKeyBoardStateV2(View layoutContainer, boolean init) {
        mRoot = layoutContainer;
        isSoftKeyBoardShow = init;
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r will be populated with the coordinates of your view that area
        // still visible.
        mRoot.getWindowVisibleDisplayFrame(r);
        // The hidden height is the root height minus the visible frame height. For example, a root
        // of 1920 with a visible frame of 1100 gives 820.
        int heightDiff = mRoot.getRootView().getHeight() - (r.bottom - r.top);// 得到键盘高度
        // The keyboard counts as shown only when the hidden part exceeds a third of the root
        // height: 820 > 640 reports shown. The state flag keeps later layouts from firing the
        // callback again.
        if (!isSoftKeyBoardShow && heightDiff > mRoot.getRootView().getHeight() / 3) {
            isSoftKeyBoardShow = true;// 更改键盘状态
            if (mListener != null) {
                mListener.onChange(true, heightDiff);// 利用接口将高度回传
            }
        } else if (isSoftKeyBoardShow && heightDiff < mRoot.getRootView().getHeight() / 3) {
            isSoftKeyBoardShow = false;
            if (mListener != null) {
                mListener.onChange(false, heightDiff);
            }
        }
    }

    /**
     * 注意：使用完本监听器需要释放
     */
    public void release() {
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setOnSoftKeyBoardStateChangeListener(OnSoftKeyBoardStateChangeListener listener) {
        this.mListener = listener;
    }

    private OnSoftKeyBoardStateChangeListener mListener;

    public interface OnSoftKeyBoardStateChangeListener {
        public void onChange(boolean isKeyBoardShown, int keyBoardheight);
    }
}
