/*
 * Fills a shared confirm layout with a message that names the mode chosen by type. The callback is
 * notified only when the sure button is tapped.
 */
package com.nordeza.tingxie.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.tingxie.R;

/**
 * Asks before switching the dictation mode, which restarts the word list.
 */
public class TingxieCheckPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public TingxieCheckPopup(Context context, int type) {
        super(context);
        setContentView(createPopupById(R.layout.popup_tingxie_check));
        setPopupGravity(Gravity.CENTER);
        TextView textInfo = findViewById(R.id.text_info);
        String[] pages = {"智能笔", "手写", "刮卡", "拍照", "列表"};
        // type selects a label by index, so 2 picks the third label. Any value outside 0 to 4
        // leaves the label empty instead of throwing.
        String page = type >= 0 && type < pages.length ? pages[type] : "";
        textInfo.setText("切换到【" + page + "】听写将从第一个词语重新开始，确定切换吗？");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();

        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The popup closes before the callback runs, while cancel only closes it.
            dismiss();
            if (btnClick != null) btnClick.click();
        });
    }

    public TingxieCheckPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }
}
