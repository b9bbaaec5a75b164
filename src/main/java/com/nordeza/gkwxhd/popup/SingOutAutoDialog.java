/*
 * Shows a one-button notice popup whose title, content and confirm label come from a DialogBean;
 * confirm notifies an optional listener and then closes the popup.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.cytaren.customview.entity.DialogBean;

public class SingOutAutoDialog extends BaseGKPopupWindow implements View.OnClickListener{


    private onConfrimLinstener linstener;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvContent;
    private View popupWindow;

    public SingOutAutoDialog(Context context, DialogBean dialogBean) {
        super(context);
        this.setContentView(this.createPopupById(R.layout.dialog_sing_auto_out));
        popupWindow = this.createPopupById(R.layout.dialog_sing_auto_out);

        tvContent = (TextView)this.findViewById(R.id.tv_content);
        tvTitle = (TextView)this.findViewById(R.id.title);
        tvConfirm = (TextView) this.findViewById(R.id.tv_confirm);

        // The bean's texts are copied into the views once here, and the popup does not read the
        // bean again.
        tvContent.setText(dialogBean.getContent());
        tvTitle.setText(dialogBean.getTitle());
        tvConfirm.setText(dialogBean.getConfrim());

        findViewById(R.id.title).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

    }


    public void setOnConfrimLinstener(onConfrimLinstener linstener){
        this.linstener = linstener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title:
                // A tap on the title calls the onDismiss this class inherits, not the listener's
                // onDismiss.
                onDismiss();
                break;
            case R.id.tv_confirm:
                // The listener is optional; it is told first and the popup closes afterwards, so
                // its callback runs while the popup is still showing.
                if (linstener != null)
                    linstener.onConfrim();
                this.dismiss();
                break;
        }
    }

    public interface onConfrimLinstener{
        void onDismiss();
        void onConfrim();
    }
}
