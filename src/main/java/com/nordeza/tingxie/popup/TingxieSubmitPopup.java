/*
 * Fills the shared confirm layout with caller text and, unlike the other check popups, reports
 * both buttons. The popup closes before calling back.
 */
package com.nordeza.tingxie.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.tingxie.R;

/**
 * Shows why the dictation cannot be submitted yet; the listener gets 1 for submitting anyway, 0 otherwise.
 */
public class TingxieSubmitPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public TingxieSubmitPopup(Context context, String tips) {
        super(context);
        setContentView(createPopupById(R.layout.popup_tingxie_check));
        setPopupGravity(Gravity.CENTER);
        TextView textInfo = findViewById(R.id.text_info);
        // tips is shown as passed, so the caller composes the whole message.
        textInfo.setText(tips);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (btnClick != null) btnClick.click(0);
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (btnClick != null) btnClick.click(1);
        });
    }

    /**
     * Returns this for chaining after construction. Without a callback, both buttons just close
     * the popup.
     */
    public TingxieSubmitPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(int pos);
    }
}
