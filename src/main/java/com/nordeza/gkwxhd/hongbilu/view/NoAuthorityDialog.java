/*
 * Shows a popup telling the user they have no permission, with a title, a channel-dependent
 * message and cancel and confirm buttons, and reports which button was pressed to an optional
 * listener. The constructor inflates the layout, fills in the texts and routes both buttons to
 * onClick, which notifies the listener first and then dismisses the popup.
 */
package com.nordeza.gkwxhd.hongbilu.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.utils.DeviceUtils;

public class NoAuthorityDialog extends BaseGKPopupWindow implements View.OnClickListener {

    private View popupWindow;
    private TextView tvTitle, tvContent, tvCancle, tvConfirm;

    /**
     * Callbacks for the two buttons; in this class onDismiss is called only from the close button,
     * not on every dismissal.
     */
    public interface onConfrimLinstener {
        void onConfrim();

        void onDismiss();
    }

    public void setOnConfrimLinstener(onConfrimLinstener linstener) {
        this.linstener = linstener;
    }

    private onConfrimLinstener linstener;

    public NoAuthorityDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
        popupWindow = onCreateContentView();
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.title);
        tvCancle = findViewById(R.id.tv_close);
        tvConfirm = findViewById(R.id.tv_confirm);
        // The message depends on the build channel reported by DeviceUtils, compared without
        // regard to case; every other channel gets the default message.
        if ("tgkj".equalsIgnoreCase(DeviceUtils.getChannel(getContext()))) {
            tvContent.setText("账号未授权请联系000-00000000");
        } else {
            tvContent.setText("您当前暂无使用权限，请联系老师开通！");
        }
        tvTitle.setText("无权限提示");
        tvCancle.setText("取消");
        tvConfirm.setText("确定");
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                if (linstener != null) {
                    linstener.onDismiss();
                }

                // Dismissal does not depend on a listener being set, so both buttons always close
                // the popup.
                dismiss();
                break;
            case R.id.tv_confirm:
                if (linstener != null) {
                    linstener.onConfrim();
                }
                dismiss();
                break;
        }
    }

    /**
     * Each call inflates a fresh view from the layout rather than returning a cached one.
     */
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_sing_out);
        return view;
    }

}
