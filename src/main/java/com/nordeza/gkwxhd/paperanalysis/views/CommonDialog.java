/*
 * Shows a two-button confirmation dialog with a message line on a transparent window background.
 * The left button runs the caller's listener and then closes the dialog, while the right button
 * only closes it, so the listener acts as the confirm action. The setters return the dialog for
 * chaining; the views they touch already exist once the constructor has run.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.gkwxhd.paperanalysis.R;

public class CommonDialog extends Dialog {


    private TextView mMessageView;
    private TextView mLeftView;
    private TextView mRightView;

    public CommonDialog(Context mContext, DialogListener listener) {
        super(mContext);
        initView(listener);
    }

    private void initView(final DialogListener listener) {
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        }
        mMessageView = (TextView) findViewById(R.id.tip_text);
        mLeftView = (TextView) findViewById(R.id.dialog_btn_left);
        mRightView = (TextView) findViewById(R.id.dialog_btn_right);
        // The listener runs before dismiss. A null listener turns this button into a plain close.
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
            }
        });
        // No callback here: the right button behaves like cancel, and the caller is not told about
        // it.
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CommonDialog setMsg(String msg) {
        if (mMessageView != null) {
            mMessageView.setText(msg);
        }
        return this;
    }

    public CommonDialog setLeft(String msg) {
        if (mLeftView != null) {
            mLeftView.setText(msg);
        }
        return this;
    }
    public CommonDialog setRight(String msg) {
        if (mRightView != null) {
            mRightView.setText(msg);
        }
        return this;
    }


    public interface DialogListener {

        void onClick();
    }


}
