/*
 * Offers three thickness choices. Tapping the i-th view reports level i+1 together with that
 * view's current label, then closes the popup. It closes even with no callback set, and
 * setBtnClick returns this so it can be chained.
 */
package com.nordeza.aishufa.v2.popup;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.aishufa.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择笔迹粗细：1 细，2 适中，3 粗；回调带粗细与它的名字
 */
public class BijiCuxiPopup extends BasePopupWindow {

    private BtnClick btnClick;

    public BijiCuxiPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_shufa_cuxi);
        int[] ids = {R.id.text_cuxi_1, R.id.text_cuxi_2, R.id.text_cuxi_3};
        for (int i = 0; i < ids.length; i++) {
            // Copied on each pass of the loop, so each click lambda keeps its own level.
            final int level = i + 1;
            final TextView text = findViewById(ids[i]);
            text.setOnClickListener(v -> {
                if (btnClick != null) btnClick.click(level, text.getText().toString());
                dismiss();
            });
        }
    }

    public BijiCuxiPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(int type, String name);
    }
}
