/*
 * Shows a fixed popup whose only button calls the registered listener's callback and then
 * dismisses the popup. The listener must be set before that button is tapped, because the click
 * handler does not check it for null.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

public class CourseRestDialog extends BaseGKPopupWindow {

    private onConfrimLinstener linstener;
    public int pos=0;

    public CourseRestDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(createPopupById(R.layout.layout_dialog_course_rest));
        findViewById(R.id.item_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onConfrim();
                dismiss();
            }
        });
    }

    public interface onConfrimLinstener {
        void onConfrim();
    }

    public void setConfrimLinstener(onConfrimLinstener linstener) {
        this.linstener = linstener;
    }
}
