/*
 * One layout holds an input field and a message text. setContent and setMessage each show one and
 * hide the other, so the last call before showing decides the mode. Confirm sends the input's
 * trimmed text to the callback and dismisses; cancel only dismisses.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;

/**
 * Either edits a recognised answer (setContent) or asks to confirm a message (setMessage); the
 * confirm button hands the input text to the callback and closes.
 */
public class EditOcrResultPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    private final EditText etInput;
    private final TextView tvMessage;

    public EditOcrResultPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_edit_ocr_result));
        etInput = findViewById(R.id.et_input);
        tvMessage = findViewById(R.id.tvMessage);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            if (btnClick != null) {
                // The input is read even in message mode, where it is hidden. Trimming turns " 12
                // " into "12".
                btnClick.click(etInput.getText().toString().trim());
            }
            dismiss();
        });
    }

    /**
     * Call before show so the popup opens in edit mode with the given text.
     */
    public void setContent(String content) {
        tvMessage.setVisibility(View.GONE);
        etInput.setVisibility(View.VISIBLE);
        etInput.setText(content);
    }

    /**
     * Message mode hides the input, but confirm still reads and passes the input's text.
     */
    public void setMessage(String message) {
        etInput.setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
    }

    /**
     * show only delegates to the base class's showPopupWindow.
     */
    public void show() {
        showPopupWindow();
    }

    public EditOcrResultPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(String text);
    }
}
