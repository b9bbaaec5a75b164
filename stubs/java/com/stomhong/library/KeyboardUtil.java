// Stand-in for the safe-keyboard library's KeyboardUtil (com.stomhong.library). The library's own key pad is not
// here; the system input method is used instead: showing it for a field scrolls the field into view and reports
// state 1, the "done" key hides it, reports the input as over and state 0.
package com.stomhong.library;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class KeyboardUtil {

    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    private final Activity mActivity;
    private final ScrollView mScrollView;
    private InputFinishListener mInputFinishListener;
    private KeyBoardStateChangeListener mStateListener;

    /**
     * rootView is ignored here.
     */
    public KeyboardUtil(Activity activity, LinearLayout rootView, ScrollView scrollView) {
        mActivity = activity;
        mScrollView = scrollView;
    }

    public void setInputOverListener(InputFinishListener listener) {
        mInputFinishListener = listener;
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        mStateListener = listener;
    }

    /**
     * keyboardType does not change which keys are shown; it is only handed back to the
     * input-finish listener.
     */
    void showKeyboard(final EditText editText, final int keyboardType, final int scrollTo) {
        editText.requestFocus();
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(editText);
                if (mInputFinishListener != null) {
                    mInputFinishListener.inputHasOver(keyboardType, editText);
                }
                return true;
            }
            return false;
        });
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        if (mScrollView != null) {
            mScrollView.post(() -> mScrollView.smoothScrollTo(0, scrollTo >= 0 ? scrollTo : editText.getTop()));
        }
        if (mStateListener != null) {
            mStateListener.KeyBoardStateChange(1, editText);
        }
    }

    void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (mStateListener != null) {
            mStateListener.KeyBoardStateChange(0, editText);
        }
    }
}
