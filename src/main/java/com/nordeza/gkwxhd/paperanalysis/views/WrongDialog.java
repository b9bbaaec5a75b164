/*
 * Shows a fixed message dialog from a layout, with one button on a transparent window background.
 * The button calls the optional listener and then dismisses; touches outside the window do not
 * close it.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.nordeza.gkwxhd.paperanalysis.R;

public class WrongDialog extends Dialog {


    public WrongDialog(Context mContext, DialogListener listener) {
        super(mContext);
        initView(listener);
    }

    private void initView(final DialogListener listener) {
        setContentView(R.layout.dialog_wrong);
        setCanceledOnTouchOutside(false);
        // Clearing the decor background leaves only the layout's own background visible around the
        // content.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        }
        // The listener runs before dismiss; with a null listener the button simply closes the
        // dialog.
        findViewById(R.id.dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
            }
        });
    }


    public interface DialogListener {

        void onClick();
    }


}
