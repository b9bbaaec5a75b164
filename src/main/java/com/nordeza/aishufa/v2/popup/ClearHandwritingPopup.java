/*
 * Turns the shared two-button info layout into a clear confirmation. text_back cancels and only
 * dismisses, while text_connect runs the callback and then dismisses. Nothing is deleted here:
 * clearing happens only in the callback that setBtnClick installed, and with no callback set,
 * confirming just closes the popup.
 */
package com.nordeza.aishufa.v2.popup;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.aishufa.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认清空书写记录
 */
public class ClearHandwritingPopup extends BasePopupWindow {

    private BtnClick btnClick;

    public ClearHandwritingPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_pen_info_app);
        ((TextView) findViewById(R.id.text_title)).setText("清空提示");
        ((TextView) findViewById(R.id.text_info)).setText("将会删除之前的书写记录，确认清空？");
        TextView back = findViewById(R.id.text_back);
        back.setText("取消");
        back.setOnClickListener(v -> dismiss());
        TextView confirm = findViewById(R.id.text_connect);
        confirm.setText("是的");
        confirm.setOnClickListener(v -> {
            if (btnClick != null) btnClick.click();
            dismiss();
        });
    }

    public ClearHandwritingPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }
}
