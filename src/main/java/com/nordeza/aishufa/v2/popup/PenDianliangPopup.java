/*
 * Shows the given battery value as a percentage in the shared info layout. The back button is
 * hidden, so the only button, text_connect, just dismisses. The value is printed as given, without
 * range checks.
 */
package com.nordeza.aishufa.v2.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.aishufa.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 智能笔电量提示
 */
public class PenDianliangPopup extends BasePopupWindow {

    public PenDianliangPopup(Context context, int battery) {
        super(context);
        setContentView(R.layout.popup_pen_info_app);
        ((TextView) findViewById(R.id.text_title)).setText("智能笔电量");
        ((TextView) findViewById(R.id.text_info)).setText("智能笔剩余电量 " + battery + "%，请及时充电");
        findViewById(R.id.text_back).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.text_connect);
        ok.setText("知道了");
        ok.setOnClickListener(v -> dismiss());
    }
}
