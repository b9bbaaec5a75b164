/*
 * Confirm/cancel popup with an optional title, a message and two buttons whose labels can be
 * changed. The setters return the popup so calls can be chained. Each button first dismisses the
 * popup and then reports the choice to the optional listener.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

public class CommonPopDialog extends BaseGKPopupWindow implements View.OnClickListener {
    private TextView tv_confirm;
    private TextView tv_close;
    private TextView tv_content;
    private TextView tv_title;

    public CommonPopDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }


    private onCommonListener listener;
    public void setOnCommonListener(onCommonListener listener){
        this.listener = listener;
    }
    public interface onCommonListener{
        void onConfirm();
        void onCancel();
    }


    public CommonPopDialog setTitle(String data){
        if (null!=tv_title){
            // A null or empty title hides the title view instead of showing blank space.
            if (data == null || data.isEmpty()) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(data);
                tv_title.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public CommonPopDialog setContent(String data){
        if (null!=tv_content){
            // The "" prefix turns a null argument into the text "null"; the same applies to both
            // button setters.
            tv_content.setText(""+data);
        }
        return this;
    }

    public CommonPopDialog setCancelBtn(String data){
        if (null!=tv_close){
            tv_close.setText(""+data);
        }
        return this;
    }
    public CommonPopDialog setConfirmBtn(String data){
        if (null!=tv_confirm){
            tv_confirm.setText(""+data);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                // dismiss() runs before the callback, so the listener sees the popup already
                // closing.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_common_pop);
    }
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
