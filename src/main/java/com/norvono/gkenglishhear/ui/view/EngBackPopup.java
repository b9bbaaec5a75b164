/*
 * Two-button confirmation popup built on BasePopupWindow with layout eng_popup_back. Each button
 * reports a code to an optional EngBtnClick listener and then dismisses: cancel reports 1 and OK
 * reports 2.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.utls.ViewUtil;

import gkpop.basepopup.BasePopupWindow;

public class EngBackPopup extends BasePopupWindow {
    private TextView text_cancel;
    private TextView text_ok;
    public interface EngBtnClick{
        void onSelectOK(int index);
    }
    private EngBtnClick btnClick;
    /**
     * Returns this so the listener can be chained after construction. With no listener set, both
     * buttons only dismiss the popup.
     */
    public EngBackPopup setEngBtnClick(EngBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public EngBackPopup(Context context) {
        super(context);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                if(btnClick!=null){
                    btnClick.onSelectOK(1);
                }
                dismiss();
            }
        });
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnClick!=null){
                    btnClick.onSelectOK(2);
                }
                dismiss();
            }
        });
        ViewUtil.onTouchClick(text_ok);
        ViewUtil.onTouchClick(text_cancel);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.eng_popup_back);
    }
}
