/*
 * Walks the caller through a firmware upgrade in one popup whose message, progress bar and two
 * buttons change as the caller calls start, setPb, setUpgrade and then setSuccess or setFail. The
 * upgrade button never dismisses the popup; it only reports buttonType, and the caller decides
 * what each press does.
 */
package com.nordeza.aishufa.v2.popup;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordeza.aishufa.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 智能笔固件升级：先问是否升级，再显示下载进度、升级中、成功或失败。按钮回调 type 1 为开始升级，
 * type 2 为升级成功后的"完成"
 */
public class OTACheckPopup extends BasePopupWindow {

    private BtnClick btnClick;
    private final TextView textInfo;
    private final TextView textCancel;
    private final TextView textUpgrade;
    private final ProgressBar progress;
    /**
     * The value the upgrade button reports. It stays 1 until setSuccess makes it 2, and setFail
     * sets it back to 1, so a retry reports 1 again.
     */
    private int buttonType = 1;

    public OTACheckPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_shufa_ota);
        textInfo = findViewById(R.id.text_info);
        textCancel = findViewById(R.id.text_cancel);
        textUpgrade = findViewById(R.id.text_upgrade);
        progress = findViewById(R.id.progress_ota);
        textCancel.setOnClickListener(v -> dismiss());
        textUpgrade.setOnClickListener(v -> {
            if (btnClick != null) btnClick.click(buttonType);
        });
    }

    public OTACheckPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    /** 开始：下载固件 */
    public void start() {
        textInfo.setText("正在下载固件，请不要关闭智能笔");
        progress.setProgress(0);
        progress.setVisibility(View.VISIBLE);
        // Both buttons stay hidden during the download until setSuccess or setFail shows them
        // again.
        textCancel.setVisibility(View.GONE);
        textUpgrade.setVisibility(View.GONE);
    }

    public void setPb(int pb) {
        progress.setProgress(pb);
    }

    public void setUpgrade() {
        // Changes only the message. The progress bar stays visible at its last value.
        textInfo.setText("正在升级，请让智能笔靠近平板");
    }

    public void setSuccess() {
        textInfo.setText("升级成功，智能笔将重新启动");
        progress.setVisibility(View.GONE);
        buttonType = 2;
        textUpgrade.setText("完成");
        textUpgrade.setVisibility(View.VISIBLE);
    }

    public void setFail() {
        textInfo.setText("升级失败，请稍后再试");
        progress.setVisibility(View.GONE);
        buttonType = 1;
        textUpgrade.setText("重试");
        textUpgrade.setVisibility(View.VISIBLE);
        textCancel.setVisibility(View.VISIBLE);
    }

    public interface BtnClick {
        void click(int type);
    }
}
