/*
 * Shows a popup with one points figure and one button; the button notifies the registered confirm
 * listener, if any, and then closes the popup. The exit flag is only stored and read back through
 * its setter and getter, for the caller's own use.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

public class CoursePointDialog extends BaseGKPopupWindow {

    private OnConfirmListener listener;
    private TextView itemText;
    private boolean isExit = false;

    public CoursePointDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(createPopupById(R.layout.layout_dialog_course_point));
        findViewById(R.id.item_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        itemText = (TextView) findViewById(R.id.item_text);
    }

    /**
     * Puts a plus sign in front of the value, so 5 shows as "+5" and -3 shows as "+-3".
     */
    public void setPredictPoint(int predictPoint) {
        itemText.setText(String.format("+%d", predictPoint));
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public boolean isExit() {
        return isExit;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
