/*
 * Shows a small non-cancelable dialog with a download progress bar, a size label and a cancel
 * button. The caller injects the download manager and URL through setters; the cancel button
 * passes that URL to the manager's cancel and then dismisses. A force-update listener set before
 * the first show is invoked once at the end of onCreate. Progress setters touch views bound in
 * onCreate, so they work only after the dialog has been shown.
 */
package com.nordeza.gkwxhd.dotread.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.download.Utils.Utils;
import com.nordeza.gkwxhd.download.download.DownloadManger;

public class DownloadResourceDialog extends Dialog implements View.OnClickListener {

    private Button bt_cancle;
    private NumberProgressBar npProgress;
    private TextView tvSize; // 大小
    private LinearLayout llDownload;
    private LinearLayout llBtn;
    private boolean isForcedUpdate=false;


    private DownloadManger downloadManager;
    private String downloadUrl;
    private onClickListenerForce onClickListenerForce;



    /**
     * 用一个style主题创建对话框
     *
     * @param context
     * @param theme
     */
    public DownloadResourceDialog(Context context, int theme) {
        super(context, R.style.alert_dialog);
    }

    /**
     * 采用默认的style主题创建对话框
     *
     * @param context
     */
    public DownloadResourceDialog(Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 指定窗口显示的位置
        window.setGravity(Gravity.CENTER);
        // 获取设置窗口属性有利于改变弹出窗口的特点
        WindowManager.LayoutParams lp = window.getAttributes();
        // 自适应内容大小
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // WRAP_CONTENT sizes the window to its layout instead of the screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 使窗口居中
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


        setContentView(R.layout.dotread_download_dialog);

        llDownload = (LinearLayout) findViewById(R.id.ll_download);
        llBtn = (LinearLayout) findViewById(R.id.ll_btn);
        bt_cancle = (Button) findViewById(R.id.bt_cancle);

        npProgress = (NumberProgressBar) findViewById(R.id.np_progress);
        tvSize = (TextView) findViewById(R.id.tv_size);

        bt_cancle.setOnClickListener(this);
        // With cancelable off, the back key and outside touches do not close the dialog; only the
        // cancel button does.
        setCancelable(false);

        // onCreate runs during the first show(), so a listener set after that point is never
        // called from here.
        if (onClickListenerForce!=null){
            onClickListenerForce.update();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancle:
                // setDownloadManager and setDownloadUrl must have been called before this click,
                // or the call has no manager to run on.
                downloadManager.cancel(downloadUrl);
                dismiss();
                break;
        }
    }


    public void setDownloadManager(DownloadManger downloadManager) {
        this.downloadManager = downloadManager;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 更新界面上进度条的进度
     *
     * @param currentSize   当前下载的进度
     * @param totalSize     下载文件的总大小
     * @param pecent  当前的进度百分比
     */
    public void setProgress(long currentSize, long totalSize, float pecent) {
        // The cast drops the fraction, so 57.9 shows as 57.
        npProgress.setProgress((int) pecent);
        // Shows the formatted current size and total size separated by " / ".
        tvSize.setText(Utils.formatSize(currentSize)+" / "+Utils.formatSize(totalSize));
    }

    public void showDownloadLayout() {
        // Switches from the button row to the progress area.
        llDownload.setVisibility(View.VISIBLE);
        llBtn.setVisibility(View.GONE);
    }

    /**
     * 非强制更新回调
     */
    public interface onClickListenerNoForce {

        /**
         * 更新
         */
        void update();

        /**
         * 跳过
         */
        void next();
    }

    /**
     * 强制更新回调
     */
    public interface onClickListenerForce {
        /**
         * 更新
         */
        void update();
    }
    /**
     * Returns this so calls can be chained with setForce before show().
     */
    public DownloadResourceDialog setOnClickListenerForce(DownloadResourceDialog.onClickListenerForce onClickListenerForce) {
        this.onClickListenerForce = onClickListenerForce;
        return this;
    }


    public DownloadResourceDialog setForce(boolean force) {
        isForcedUpdate = force;
        return this;
    }


}
