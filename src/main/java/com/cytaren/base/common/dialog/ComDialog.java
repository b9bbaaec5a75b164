/*
 * Two-button modal dialog built from R.layout.dialog_com. The constructor inflates the layout and
 * wires both buttons, then chained setters fill in the title, message and labels. The left button
 * reports onCancel and the right reports onConfirm, and both dismiss the dialog afterwards.
 */
package com.cytaren.base.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cytaren.base.R;

public class ComDialog extends Dialog  {
    private TextView mLeftView, mRightView;
    private TextView mMessageView;
    private TextView titleText;

    public ComDialog(Context context,DialogListener mListener) {
        super(context);
        initView(mListener);
    }

    /**
     * Views are looked up only after setContentView so findViewById can find them. Touching
     * outside does not cancel, but the back key still does, and that path calls neither listener
     * method.
     */
    private void initView(DialogListener listener) {
        setContentView(R.layout.dialog_com);

        setCanceledOnTouchOutside(false);

        // Transparent decor background, so only the layout's own drawing shows.
        if(getWindow() != null && getWindow().getDecorView() != null){
            getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        }

        titleText = findViewById(R.id.title_text);
        mMessageView = findViewById(R.id.tip_text);
        mLeftView = findViewById(R.id.dialog_btn_left);
        mRightView = findViewById(R.id.dialog_btn_right);

        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCancel();
                }
                dismiss();
            }
        });

        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * An overload of Dialog.setTitle(CharSequence), not an override, so only String arguments
     * reach title_text; every setter returns this for chaining.
     */
    public ComDialog setTitle(String title){
        if(titleText != null){
            titleText.setText(title);
        }
        return this;
    }

    public ComDialog setMsg(String msg) {
        if(mMessageView != null){
            mMessageView.setText(msg);
        }
        return this;
    }

    public ComDialog setLeft(String msg) {
        if(mLeftView != null){
            mLeftView.setText(msg);
        }
        return this;
    }

    public ComDialog setRight(String msg) {
        if(mRightView != null){
            mRightView.setText(msg);
        }
        return this;
    }

    /**
     * The listener may be null; both buttons still dismiss.
     */
    public interface DialogListener {
        void onConfirm();
        void onCancel();
    }
}
