/*
 * Shows a two-button confirm popup built from a DialogBean's title, content, cancel and confirm
 * texts. Each button reports to an optional onConfrimLinstener and then closes the popup. The
 * listener can be set any time before a tap, since onClick reads the field at click time.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.cytaren.customview.entity.DialogBean;

public class SingOutDialog extends BaseGKPopupWindow implements View.OnClickListener{

    private TextView tvCancle;
    private onConfrimLinstener linstener;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvContent;
    private View popupWindow;

    public SingOutDialog(Context context, DialogBean dialogBean) {
        super(context);
        this.setContentView(this.onCreateContentView());
        tvContent = (TextView)this.findViewById(R.id.tv_content);
        tvTitle = (TextView)this.findViewById(R.id.title);
        tvCancle = (TextView)this.findViewById(R.id.tv_close);
        tvConfirm = (TextView)this.findViewById(R.id.tv_confirm);

        // The texts are set once at construction, so a later change to the bean does not reach the
        // views.
        tvContent.setText(dialogBean.getContent());
        tvTitle.setText(dialogBean.getTitle());
        tvCancle.setText(dialogBean.getCancel());
        tvConfirm.setText(dialogBean.getConfrim());

        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

    }

    public void setOnConfrimLinstener(onConfrimLinstener linstener){
        this.linstener = linstener;
    }

    public View onCreateContentView() {
        return this.createPopupById(R.layout.dialog_sing_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Cancel maps to the listener's onDismiss and confirm to onConfrim; both buttons call
            // dismiss after the callback, whether or not a listener is set.
            case R.id.tv_close:
                if (linstener != null)
                    linstener.onDismiss();
                this.dismiss();
                break;
            case R.id.tv_confirm:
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
