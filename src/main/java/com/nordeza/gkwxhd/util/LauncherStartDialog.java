/*
 * Popup with a close and a confirm button, built from the dialog_launcher_start layout in the
 * constructor. Each button first dismisses the popup and then calls the listener: close calls
 * onFinsh and confirm calls onConfrim. setOnConfrimLinstener must therefore be called before the
 * user can tap either button.
 */
package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.view.View;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

public class LauncherStartDialog extends BaseGKPopupWindow implements View.OnClickListener {
    private View popupWindow;
    private onConfrimLinstener linstener;

    public LauncherStartDialog(Context context) {
        super(context);
        // The content view has to be in place before findViewById can reach the two buttons.
        setContentView(onCreateContentView());

        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

    }

    public void setOnConfrimLinstener(onConfrimLinstener linstener){
        this.linstener = linstener;

    }

    public interface onConfrimLinstener{
        void onConfrim();
        void onFinsh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                linstener.onFinsh();
                break;
            case R.id.tv_confirm:
                dismiss();
                linstener.onConfrim();
                break;

        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_launcher_start);
    }

    @Override
    public boolean onBackPressed() {

        return false;
    }

}
