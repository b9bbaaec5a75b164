/*
 * Popup dialog built on BasePopupWindow with a title, content text and up to three buttons. Each
 * setter shows its view once it is given non-empty text, and initView gives the left and right
 * buttons default labels. Both item_btn and item_right report onConfirm and item_left reports
 * onCancel. Every button dismisses the popup after notifying the optional listener.
 */
package com.cytaren.base.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cytaren.base.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonDialog extends BasePopupWindow {
    private TextView item_title;
    private TextView item_content;
    private TextView item_left;
    private TextView item_right;
    private TextView item_btn;
    private OnConfirmListener listener;

    public CommonDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(createPopupById(R.layout.layout_dialog_common));

        item_title = findViewById(R.id.item_title);
        item_content = findViewById(R.id.item_content);
        item_left = findViewById(R.id.item_left);
        item_right = findViewById(R.id.item_right);
        item_btn = findViewById(R.id.item_btn);

        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCancel();
                }
                dismiss();
            }
        });

        // Runs last because setLeft and setRight need the views found above, so both side buttons
        // start visible in every instance.
        setLeft("取消");
        setRight("确定");
    }

    public void setConfirmListener(OnConfirmListener listener){
        this.listener = listener;
    }

    public void setTitle(String msg){
        // Null or empty text is ignored and the view keeps its text and visibility, so a title
        // that has been shown cannot be hidden through this setter.
        if(isEmpty(msg)){
            return;
        }
        item_title.setText(msg);
        item_title.setVisibility(View.VISIBLE);
    }

    public void setContent(String msg){
        if(isEmpty(msg)){
            return;
        }
        item_content.setText(msg);
        item_content.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other setters, empty text hides the left button (GONE); for example, setLeft("")
     * leaves only the default right button.
     */
    public void setLeft(String msg){
        if(isEmpty(msg)){
            item_left.setVisibility(View.GONE);
            return;
        }
        item_left.setText(msg);
        item_left.setVisibility(View.VISIBLE);
    }

    /**
     * Empty text is ignored, so the default right label from initView cannot be removed this way.
     */
    public void setRight(String msg){
        if(isEmpty(msg)){
            return;
        }
        item_right.setText(msg);
        item_right.setVisibility(View.VISIBLE);
    }

    public void setBtn(String msg){
        if(isEmpty(msg)){
            return;
        }
        item_btn.setText(msg);
        item_btn.setVisibility(View.VISIBLE);
    }

    public void setOutCancel(Boolean val){
        setOutSideTouchable(val);
    }



    private boolean isEmpty(String str){
        return str == null || str.isEmpty();
    }

    /**
     * Both methods run after a button click, before the popup dismisses itself.
     */
    public interface OnConfirmListener{
        void onConfirm();
        void onCancel();
    }
}
