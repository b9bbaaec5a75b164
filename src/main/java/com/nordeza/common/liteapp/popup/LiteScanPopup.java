/*
 * Informational popup whose tip text is set in code and whose close image is its only control.
 * Tapping the close image dismisses the popup and does nothing else.
 */
package com.nordeza.common.liteapp.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.clickhelper.FastClickHelper;

public class LiteScanPopup extends BaseGKPopupWindow {

    private BtnClick btnClick;

    private TextView text_tips;
    private ImageView image_close;

    public LiteScanPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());

        text_tips = (TextView) findViewById(R.id.text_tips);
        image_close = (ImageView) findViewById(R.id.image_close);

        // Set here in code, this overrides any text the layout gives the tip view.
        text_tips.setText("稍后，家长也可以在微信《示例助手》公众号中，进入“管控 > 内容控制 > 素质课与功能”中调整");
        FastClickHelper.clicks(image_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiteScanPopup.this.dismiss();
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lite_parents_scan);
    }

    public LiteScanPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }

}
