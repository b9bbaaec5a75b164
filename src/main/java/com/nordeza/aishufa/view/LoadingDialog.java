/*
 * Shows a loading dialog with a message. Its window background is made transparent, so only the
 * layout's own shape shows. Touches outside don't close it, and setContent can replace the message
 * after it is built.
 */
package com.nordeza.aishufa.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.nordeza.aishufa.R;

/**
 * 带文字的加载框，文字可换
 */
public class LoadingDialog extends Dialog {

    private final TextView textContent;

    public LoadingDialog(Context context, String content) {
        super(context);
        setContentView(R.layout.dialog_shufa_loading);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        textContent = findViewById(R.id.text_content);
        setContent(content);
    }

    public void setContent(String content) {
        textContent.setText(content);
    }
}
