/*
 * Confirm popup built from popup_sr_back. It shows a fixed prompt asking whether to switch to a
 * screen-writing mode after a finger swipe was detected. The close icon and cancel only dismiss
 * it. Confirm calls the BtnClick callback and then dismisses. setBtnClick returns the popup for
 * chaining, and the callback is read at click time, so it can be set any time before the tap.
 */
package com.nordeza.gkwxhd.shurufa.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.util.ViewUtil;

public class ShurufaCheckPopup extends BaseGKPopupWindow {

    ImageView iv_popup_deleted;
    TextView text_info, text_cancel, text_success;

    private BtnClick btnClick;

    public ShurufaCheckPopup(Context context) {
        super(context);
        // Sets the content view before the findViewById calls below, which look up views inside
        // it.
        setContentView(onCreateContentView());
        iv_popup_deleted = (ImageView) findViewById(R.id.iv_popup_deleted);
        text_info = (TextView) findViewById(R.id.text_info);
        text_info.setText("检测到手指滑动，要帮你切换到屏写模式吗？");
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_success = (TextView) findViewById(R.id.text_success);

        iv_popup_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm behaves the same as cancel.
                if (btnClick != null) {
                    btnClick.click();
                }
                dismiss();
            }
        });
        ViewUtil.onTouchClick(iv_popup_deleted);
        ViewUtil.onTouchClick(text_cancel);
        ViewUtil.onTouchClick(text_success);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sr_back);
    }


    public ShurufaCheckPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }
}
