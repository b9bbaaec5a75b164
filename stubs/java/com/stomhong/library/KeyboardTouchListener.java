// Stand-in for the safe-keyboard library's KeyboardTouchListener (com.stomhong.library): a tap on an EditText
// brings up the keyboard of the given type for it and scrolls to scrollTo (-1: to the field).
package com.stomhong.library;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {
    private final KeyboardUtil mKeyboardUtil;
    private final int mKeyboardType;
    private final int mScrollTo;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        mKeyboardUtil = keyboardUtil;
        mKeyboardType = keyboardType;
        mScrollTo = scrollTo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText && mKeyboardUtil != null) {
            mKeyboardUtil.showKeyboard((EditText) v, mKeyboardType, mScrollTo);
        }
        return false;
    }
}
