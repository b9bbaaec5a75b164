/*
 * Shows a popup from the popup_zhancuoti_null layout whose only action is a close view that
 * dismisses it. The constructor inflates the layout first so findViewById can locate that view.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

public class ZhanCuotiNullPopup extends BaseGKPopupWindow implements View.OnClickListener {
    private Context mContext;
    private View zhanCuotiNullPopupView;

    private TextView tv_close;

    public ZhanCuotiNullPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        mContext = context;

        tv_close = (TextView) findViewById(R.id.tv_close);

        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the close view is registered, so this is the single case handled.
            case R.id.tv_close:

                System.out.println("tv_cancel");
                dismiss();
                break;
        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_zhancuoti_null);
    }

}
