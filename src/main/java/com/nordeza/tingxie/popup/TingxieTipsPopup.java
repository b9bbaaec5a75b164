/*
 * Shows a short message in a popup that dismisses itself one second after construction. The
 * Handler posts the delayed dismiss on the constructing thread's looper, and onDestroy removes any
 * pending callback so dismiss is not run after destruction.
 */
package com.nordeza.tingxie.popup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.tingxie.R;

public class TingxieTipsPopup extends BaseGKPopupWindow {
    TextView text_info;
    private Handler handler = new Handler();

    public TingxieTipsPopup(Context context, String msg) {
        super(context);
        setContentView(onCreateContentView());
        text_info = findViewById(R.id.text_info);
        text_info.setText(msg);
        // Delay is 1000 ms, measured from construction and not from when the popup is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_tingxie_tips);
        return contentView;
    }


}
