/*
 * Offers three level choices. Tapping the i-th view reports i+1 to the callback and then closes
 * the popup. It closes even without a callback, and setBtnClick returns this for chaining.
 */
package com.nordeza.aishufa.v2.popup;

import android.content.Context;

import com.nordeza.aishufa.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择书写等级：1 入门级，2 中等级，3 大师级
 */
public class WritingLevelPopup extends BasePopupWindow {

    private BtnClick btnClick;

    public WritingLevelPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_shufa_level);
        int[] ids = {R.id.text_level_1, R.id.text_level_2, R.id.text_level_3};
        for (int i = 0; i < ids.length; i++) {
            // Copied on each pass of the loop, so each click lambda keeps its own level.
            final int level = i + 1;
            findViewById(ids[i]).setOnClickListener(v -> {
                if (btnClick != null) btnClick.click(level);
                dismiss();
            });
        }
    }

    public WritingLevelPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(int type);
    }
}
