/*
 * Popup showing a message with a single confirm button; it cannot be dismissed by touching
 * outside. Confirm sends an empty string to the optional BtnClick and then closes the popup, and
 * setMessage shows text in the message view.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;

public class CheckAnswerPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    TextView tvConfirm;
    TextView tvMessage;

    public CheckAnswerPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());

        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvConfirm.setOnClickListener(view -> {
            if (btnClick != null) {
                // The value is always an empty string; the callback only signals that confirm was
                // pressed.
                btnClick.click("");
            }
            dismiss();
        });
        // Only the confirm button can close this popup.
        setOutSideDismiss(false);
    }

    public void setMessage(String message) {
        if (tvMessage != null) {
            // The view is made visible each time a message is set.
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_check_answer);
    }

    public CheckAnswerPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(String value);
    }
}
