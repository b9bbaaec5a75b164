/*
 * Popup menu of notebook actions: export image, switch page, a lesson entry and share. The
 * constructor hides the lesson entry and its dividers unless the current book type is 4, and
 * disables page switching while the pen device is connected. Each option sends a fixed code and
 * label to the BtnClick set through setBtnClick and closes the popup.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.ViewUtil;

public class BijiSettingPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    TextView textExportImage;
    TextView textSwitchPage;

    TextView textShare;
    TextView textWeike;
    View view_line3;
    View view_line2;

    /**
     * The showZuopin and notebookType parameters are not read; visibility depends only on
     * BBBPenHelper state.
     */
    public BijiSettingPopup(Context context, boolean showZuopin, int notebookType) {
        super(context);
        setContentView(createPopupById(R.layout.popup_biji_setting));
        textExportImage = findViewById(R.id.textExportImage);
        textSwitchPage = findViewById(R.id.textSwitchPage);
        textWeike = findViewById(R.id.textWeike);
        view_line3=findViewById(R.id.view_line3);
        view_line2=findViewById(R.id.view_line2);
        // For any book type other than 4, the lesson option and both divider lines are removed
        // with GONE, so they take no space.
        if (BBBPenHelper.INSTANCE.getBookType() != 4) {
            textWeike.setVisibility(View.GONE);
            view_line2.setVisibility(View.GONE);
            view_line3.setVisibility(View.GONE);
        }
        textShare = findViewById(R.id.textShare);
        // While the pen is connected, the switch-page option is greyed out and disabled, so its
        // click listener below never fires.
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()){
            textSwitchPage.setTextColor(Color.parseColor("#EDEDED"));
            textSwitchPage.setClickable(false);
            textSwitchPage.setEnabled(false);
        }

        ViewUtil.INSTANCE.onTouchClick(textExportImage);
        ViewUtil.INSTANCE.onTouchClick(textSwitchPage);
        ViewUtil.INSTANCE.onTouchClick(textWeike);
        // Codes are fixed: 1 export image, 2 switch page, 3 lesson, 4 share. The caller tells
        // options apart by that number.
        textExportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    // The popup closes only when a BtnClick is set; otherwise the tap does
                    // nothing.
                    btnClick.click(1, "导出图片");
                    dismiss();
                }
            }
        });
        textSwitchPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    btnClick.click(2, "切换页码");
                    dismiss();
                }
            }
        });
        textWeike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    btnClick.click(3, "小微课");
                    dismiss();
                }
            }
        });
        textShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    btnClick.click(4, "分享");
                    dismiss();
                }
            }
        });

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_setting);
    }

    /**
     * Returns this for chaining after the constructor.
     */
    public BijiSettingPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(int position, String function);
    }

}
