/*
 * Shows an app-update prompt with version, size, time and content text, then switches between a
 * button row and a download progress row. Each setter stores its value and writes it to the view
 * only once that view exists. onCreate inflates the layout and replays the stored values, so
 * setters may be chained before show(). Button taps go to optional listener interfaces, and the
 * update button's action is picked by its current text, which setUpdateText changes to the install
 * label.
 */
package com.nordeza.gkwxhd.entity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.Utils;
import com.nordeza.gkwxhd.ui.activity.HomeActivity;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {

    private TextView tvVersionName;
    private TextView tvAppSize;
    private TextView tvUpdateTime;
    private TextView tvContent;
    private Button btUpdate;
    private Button btNext;
    private LinearLayout llDownload;
    private LinearLayout llBtn;
    private Button bt_cancle;
    private NumberProgressBar npProgress;
    private TextView tvSize;
    private String versionName;
    private String appSize;
    private String updateTime;
    private String context;
    /**
     * Read only in onCreate, so setForce must be called before the dialog is first shown for the
     * skip button to be hidden.
     */
    private boolean isForcedUpdate=false;


    public UpdateVersionDialog(Context context) {
        this(context, 0);
    }

    /**
     * Both constructors end up with R.style.alert_dialog as the theme, whatever themeResId is
     * passed.
     */
    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, R.style.alert_dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;// 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setContentView(R.layout.update_version_dialog);
        tvVersionName = (TextView) findViewById(R.id.tv_version_name);
        tvAppSize = (TextView) findViewById(R.id.tv_app_size);
        tvUpdateTime = (TextView) findViewById(R.id.tv_update_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btNext = (Button) findViewById(R.id.bt_next);
        btUpdate = (Button) findViewById(R.id.bt_update);
        llDownload = (LinearLayout) findViewById(R.id.ll_download);
        llBtn = (LinearLayout) findViewById(R.id.ll_btn);
        bt_cancle = (Button) findViewById(R.id.bt_cancle);
        npProgress = (NumberProgressBar) findViewById(R.id.np_progress);
        tvSize = (TextView) findViewById(R.id.tv_size);
        btNext.setOnClickListener(this);
        btUpdate.setOnClickListener(this);
        bt_cancle.setOnClickListener(this);
        // Values passed to the setters before show() were only stored, since the views were null
        // then; replaying them here puts them on screen. A null or empty value leaves the layout's
        // own text in place.
        setVersionName(versionName);
        setAppSize(appSize);
        setUpdateTime(updateTime);
        setContext(context);
        // Under Dialog rules this also stops the back key from closing it, so the buttons are the
        // only way out.
        setCancelable(false);//点击外部是否消失
        if (isForcedUpdate==true){
            btNext.setVisibility(View.GONE);
        }
    }

    private onClickListenerNoForce onClickListenerNoForce;
    private onClickListenerForce onClickListenerForce;
    private onClickListenerInstall onClickListenerInstall;

    @Override
    public void onClick(View v) {
        // Skip and cancel both call next() and dismiss the dialog. Update does not dismiss, so the
        // dialog stays up for the progress and install steps.
        switch (v.getId()) {
            case R.id.bt_next:
                if (onClickListenerNoForce != null) {
                    onClickListenerNoForce.next();
                }
                dismiss();
                break;
            case R.id.bt_update:
                // The action depends on the button text. The first literal calls every update
                // listener that is set, both the non-forced and the forced one. The second
                // literal, the one setUpdateText writes, calls the install listener. Any other
                // text does nothing.
                if("立即升级新版".equals(btUpdate.getText().toString())){
                    if (onClickListenerNoForce != null) {
                        onClickListenerNoForce.update();
                    }
                    if (onClickListenerForce != null) {
                        onClickListenerForce.update();
                    }
                }else if("马上安装".equals(btUpdate.getText().toString())){
                    if (onClickListenerInstall != null) {
                        onClickListenerInstall.install();
                    }
                }

                break;
            case R.id.bt_cancle:
                if (onClickListenerNoForce != null) {
                    onClickListenerNoForce.next();
                }
                // Cancels the running download through HomeActivity's static download manager,
                // keyed by the update URL held in WeApplication.updateBean. This step is skipped
                // when that bean is null or its URL is null or empty.
                if(WeApplication.updateBean!=null&& StringUtils.isNotEmpty(WeApplication.updateBean.getDownloadUrl())){
                    HomeActivity.downloadManger.cancel( WeApplication.updateBean.getDownloadUrl());
                }
                dismiss();
                break;
        }
    }

    public void setUpdateText(){
        btUpdate.setText("马上安装");
    }

    /**
     * Touches the views directly, so it must run after onCreate. The cast truncates the float, so
     * 42.9 shows as 42. The size line reads formatSize(current) + " / " + formatSize(total).
     */
    public void setProgress(long currentSize,long totalSize,float progress){
        npProgress.setProgress((int) progress);
        tvSize.setText( Utils.formatSize(currentSize)+" / "+ Utils.formatSize(totalSize));
    }

    /**
     * Swaps the button row for the progress row, and showInstallLayout below does the reverse, so
     * after either call exactly one of the two rows is visible.
     */
    public void showDownloadLayout(){
        llDownload.setVisibility(View.VISIBLE);
        llBtn.setVisibility(View.GONE);
    }
    public void showInstallLayout(){
        llDownload.setVisibility(View.GONE);
        llBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this, so setup calls can be chained before show().
     */
    public UpdateVersionDialog setOnClickListenerNoForce(onClickListenerNoForce onClickListener) {
        this.onClickListenerNoForce = onClickListener;
        return this;
    }

    public UpdateVersionDialog setOnClickListenerForce(onClickListenerForce onClickListener) {
        this.onClickListenerForce = onClickListener;
        return this;
    }
    public UpdateVersionDialog setOnClickListenerInstall(onClickListenerInstall onClickListener) {
        this.onClickListenerInstall = onClickListener;
        return this;
    }

    public UpdateVersionDialog setVersionName(String versionName) {
        this.versionName = versionName;
        if (tvVersionName != null && !TextUtils.isEmpty(versionName)) {
            tvVersionName.setText(this.versionName);
        }
        return this;
    }

    public UpdateVersionDialog setAppSize(String appSize) {
        this.appSize = appSize;
        if (tvAppSize != null && !TextUtils.isEmpty(appSize)) {
            tvAppSize.setText(this.appSize);
        }
        return this;
    }

    public UpdateVersionDialog setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        if (tvUpdateTime != null && !TextUtils.isEmpty(updateTime)) {
            tvUpdateTime.setText(this.updateTime);
        }
        return this;
    }

    /**
     * The String stored here is the text for tvContent; it is unrelated to the Context passed to
     * the constructor.
     */
    public UpdateVersionDialog setContext(String context) {
        this.context = context;
        if (tvContent != null && !TextUtils.isEmpty(context)) {
            tvContent.setText(this.context);
        }
        return this;
    }

    public UpdateVersionDialog setForce(boolean Force){
        this.isForcedUpdate=Force;
        return this;
    }

    /**
     * next() runs on both the skip and cancel buttons; update() runs when the update label is
     * tapped.
     */
    public interface onClickListenerNoForce {
        void update();

        void next();
    }

    public interface onClickListenerForce {
        void update();
    }

    public interface onClickListenerInstall {
        void install();
    }
}
