/*
 * Asks whether offline writing data held in the pen should be uploaded. The close icon clears
 * BBBPenHelper's local data and sets mLocalUpload to 2. Cancel also sets mLocalUpload to 2 but
 * leaves the local data in place. Upload hands control to the BtnClick callback and closes the
 * popup.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.ViewUtil;

public class PenLocalDataPopup extends BaseGKPopupWindow {
    ImageView iv_popup_deleted ;
    TextView text_cancel;
    TextView text_success;
    TextView text_info;

    /**
     * Returns this, so the call can be chained straight after the constructor.
     */
    public PenLocalDataPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    private BtnClick btnClick;
    public interface BtnClick {
        void click();
    }

    public PenLocalDataPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());

        iv_popup_deleted = findViewById(R.id.iv_popup_deleted);
        text_cancel = findViewById(R.id.text_back);
        text_success = findViewById(R.id.text_connect);
        text_info = findViewById(R.id.text_info);
        text_info.setText("智能笔存在离线书写数据，是否上传？\n点击【取消】表示移除当前智能笔内部离线数据");
        text_cancel.setText("取消");
        text_success.setText("立即上传");
        iv_popup_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                BBBPenHelper.INSTANCE.getLocal().clear();
                BBBPenHelper.INSTANCE.setMLocalUpload(2);

            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

                BBBPenHelper.INSTANCE.setMLocalUpload(2);
            }
        });
        text_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a callback, the upload button does nothing and the popup stays open.
                if (btnClick != null) {
                    btnClick.click();
                    dismiss();
                }
            }
        });

        ViewUtil.INSTANCE.onTouchClick(iv_popup_deleted);
        ViewUtil.INSTANCE.onTouchClick(text_cancel);
        ViewUtil.INSTANCE.onTouchClick(text_success);

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pen_info_app);
    }



}
