/*
 * Builds a Dialog from a content view and a few window options kept in a Builder: the setters only
 * record values, and create applies them once to a new dialog. The self-typed Builder lets a
 * subclass chain its own setters after these and still get its own type back. create caches the
 * dialog, so settings changed after the first create do not reach it, and dismiss acts on that
 * cached dialog.
 */
package com.nordeza.gkwxhd.paperanalysis.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** The module's dialog, made by a Builder that holds its content and window settings. */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {
        protected final Context mContext;
        private View mContentView;
        private int mAnimStyle;
        private boolean mDim = true, mCancelable = true, mOutside = true;
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(int layoutId) {
            // A throwaway FrameLayout parent lets the layout's root keep its layout_ attributes
            // without being attached to anything. findViewById needs this call first, or
            // mContentView is null.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
            return (B) this;
        }

        public B setAnimStyle(int style) { mAnimStyle = style; return (B) this; }

        public B setBackgroundDimEnabled(boolean dim) { mDim = dim; return (B) this; }

        public B setCancelable(boolean cancelable) { mCancelable = cancelable; return (B) this; }

        public B setCanceledOnTouchOutside(boolean cancel) { mOutside = cancel; return (B) this; }

        public View findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public BaseDialog create() {
            if (mDialog == null) {
                mDialog = new BaseDialog(mContext);
                mDialog.setContentView(mContentView);
                mDialog.setCancelable(mCancelable);
                // Touching outside can cancel only when the dialog is cancelable:
                // setCancelable(false) with the outside flag left true gives false here.
                mDialog.setCanceledOnTouchOutside(mCancelable && mOutside);
                Window window = mDialog.getWindow();
                if (window != null) {
                    if (mAnimStyle != 0) window.setWindowAnimations(mAnimStyle);
                    if (!mDim) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) mDialog.dismiss();
        }

        @Override
        public void onClick(View view) {
        }
    }
}
