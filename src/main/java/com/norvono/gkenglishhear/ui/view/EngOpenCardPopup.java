/*
 * Shows a popup with a styled message, a confirm button and a close icon. The confirm button
 * closes the popup and then tells the listener set through setEngBtnClick, while the close icon
 * only closes it.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.utls.ViewUtil;

import gkpop.basepopup.BasePopupWindow;

public class EngOpenCardPopup extends BasePopupWindow {
    private TextView text_btn_open;
    private ImageView image_close;
    private TextView text_10min;

    /**
     * Optional listener. When it is null, the confirm button still closes the popup but reports
     * nothing.
     */
    private EngBtnClick btnClick;

    public EngOpenCardPopup setEngBtnClick(EngBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public EngOpenCardPopup(Context context) {
        super(context);
        // These lookups rely on the layout from onCreateContentView already being inflated by the
        // time super(context) returns.
        text_btn_open=(TextView)findViewById(R.id.text_btn_open);
        image_close=(ImageView)findViewById(R.id.image_close);
        text_10min=(TextView)findViewById(R.id.text_10min);
        ViewUtil.onTouchClick(text_btn_open);
        ViewUtil.onTouchClick(image_close);
        text_btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener runs while the popup is already closing.
                dismiss();
                if (null!=btnClick){
                    btnClick.onOpenCardClick();
                }
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Html.fromHtml turns the markup into styled text, so the figure 10 appears bold and in
        // the given blue.
        text_10min.setText(Html.fromHtml("学习已满<b><font color= '#588DEE'>10</font></b>分钟啦"));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.eng_popup_open_card);
    }

    public interface EngBtnClick {
        void onOpenCardClick();
    }
}
