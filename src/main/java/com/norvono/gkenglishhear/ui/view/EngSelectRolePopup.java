/*
 * Shows a role name with start and finish buttons. Each button closes the popup and then calls its
 * own method on the listener set through setEngBtnClick: start calls onOpenCardClick and finish
 * calls onCloseClick.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.utls.ViewUtil;

import gkpop.basepopup.BasePopupWindow;

public class EngSelectRolePopup extends BasePopupWindow{
    private TextView text_role_name;
    private TextView text_finish;
    private TextView text_start;

    /**
     * Optional listener. It is checked for null before each call.
     */
    private EngBtnClick btnClick;

    public EngSelectRolePopup setEngBtnClick(EngBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    /**
     * rolename is shown exactly as given, and the constructor keeps no other state.
     */
    public EngSelectRolePopup(Context context, String rolename) {
        super(context);
        text_role_name=(TextView)findViewById(R.id.text_role_name);
        text_role_name.setText(rolename);
        text_finish=(TextView)findViewById(R.id.text_finish);
        text_start=(TextView)findViewById(R.id.text_start);
        text_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons close the popup before the callback runs. With no listener set,
                // either button only closes the popup.
                dismiss();
                if (null!=btnClick){
                    btnClick.onOpenCardClick();
                }
            }
        });
        text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null!=btnClick){
                    btnClick.onCloseClick();
                }
            }
        });

        ViewUtil.onTouchClick(text_start);
        ViewUtil.onTouchClick(text_finish);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.eng_popup_select_role);
    }

    public interface EngBtnClick {
        void onOpenCardClick();
        void onCloseClick();
    }

}
