/*
 * Asks whether to reconnect the pen, using the shared two-button info layout. text_back cancels
 * and only dismisses, while text_connect runs the callback and then dismisses. No connecting
 * happens here: that is left to the callback that setBtnClick installed, and with no callback set,
 * the reconnect button only closes the popup.
 */
package com.nordeza.aishufa.v2.popup;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.aishufa.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 智能笔断开后提示重新连接
 */
public class PenConnectedPopup extends BasePopupWindow {

    private BtnClick btnClick;

    public PenConnectedPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_pen_info_app);
        ((TextView) findViewById(R.id.text_title)).setText("智能笔已断开");
        ((TextView) findViewById(R.id.text_info)).setText("书写需要连接智能笔，是否重新连接？");
        TextView back = findViewById(R.id.text_back);
        back.setText("取消");
        back.setOnClickListener(v -> dismiss());
        TextView connect = findViewById(R.id.text_connect);
        connect.setText("重新连接");
        connect.setOnClickListener(v -> {
            if (btnClick != null) btnClick.click();
            dismiss();
        });
    }

    public PenConnectedPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }
}
