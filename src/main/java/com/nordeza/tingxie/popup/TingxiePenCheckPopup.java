/*
 * Uses the same confirm layout as the other check popups with a fixed message. The callback is
 * called only from the sure button, after the popup closes.
 */
package com.nordeza.tingxie.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.tingxie.R;

/**
 * Offered when the pen writes while another dictation mode is shown.
 */
public class TingxiePenCheckPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public TingxiePenCheckPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_tingxie_check));
        setPopupGravity(Gravity.CENTER);
        TextView textInfo = findViewById(R.id.text_info);
        textInfo.setText("检测到智能笔书写，是否切换到智能笔听写？");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();

        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (btnClick != null) btnClick.click();
        });
    }

    /**
     * Returns this for chaining. The click lambda reads the field when tapped, so setting it after
     * the popup is shown still takes effect.
     */
    public TingxiePenCheckPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }
}
