/*
 * Collects an email address in an edit field that rejects emoji and has a clear marker. The close
 * button just dismisses the popup. The confirm button checks the separator-free text with
 * UiUtils.isEmail: on failure it shows a short toast and stays open, and on success it passes the
 * text to the listener and dismisses.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

public class EmailDialog extends BaseGKPopupWindow implements View.OnClickListener {

    private XEditText etEmail;
    private onConfrimLinstener linstener;
    private View popupWindow;

    public EmailDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
        popupWindow = onCreateContentView();
        etEmail = (XEditText) findViewById(R.id.content);
        etEmail.setDisableEmoji(true);
        etEmail.setRightMarkerDrawableRes(R.mipmap.input_close);
        // Tapping the right-hand marker icon empties the field.
        etEmail.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float rightMarkerX, float rightMarkerY) {
                etEmail.setText("");
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setOnConfrimLinstener(onConfrimLinstener linstener) {
        this.linstener = linstener;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (!UiUtils.isEmail(etEmail.getNonSeparatorText())) {
                    UiUtils.makeText("请输入正确的邮箱", Toast.LENGTH_SHORT);
                } else {
                    // The listener is called without a null check, so it must be registered before
                    // a valid address can be confirmed.
                    linstener.onConfrim(etEmail.getNonSeparatorText());
                    dismiss();
                }

                break;
        }

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_email);
    }


    public interface onConfrimLinstener {
        void onConfrim(String edit);
    }

}
