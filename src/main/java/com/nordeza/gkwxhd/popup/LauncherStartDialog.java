/*
 * Shows a two-button popup in which each button dismisses the popup and then calls one of the
 * listener's two callbacks: close leads to onFinsh, and confirm leads to onConfrim.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

public class LauncherStartDialog extends BaseGKPopupWindow implements View.OnClickListener {

    private onConfrimLinstener linstener;
    private View popupWindow;

    public LauncherStartDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }
    public void setOnConfrimLinstener(onConfrimLinstener linstener) {
        this.linstener = linstener;
    }

    /**
     * Answers false to every back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Dismissal comes first, so the callback runs while the popup is already closing. A
            // listener must be registered, because it is not null-checked.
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


    public interface onConfrimLinstener {
        void onConfrim();
        void onFinsh();
    }

}
