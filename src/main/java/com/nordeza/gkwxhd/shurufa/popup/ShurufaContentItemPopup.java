/*
 * Popup built from popup_shurufa_content with edit and remove icons. A tap on edit reports 1 and a
 * tap on remove reports 2 to the BtnClick callback. Either tap then dismisses the popup, whether
 * or not a callback is set.
 */
package com.nordeza.gkwxhd.shurufa.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

public class ShurufaContentItemPopup extends BaseGKPopupWindow {

    private ImageView image_edit, image_remove;

    private BtnClick btnClick;

    public ShurufaContentItemPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        image_edit = (ImageView) findViewById(R.id.image_edit);
        image_remove = (ImageView) findViewById(R.id.image_remove);


        image_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (btnClick != null) {
                    btnClick.click(1);
                }
                dismiss();
            }
        });
        image_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    btnClick.click(2);
                }
                dismiss();
            }
        });

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_shurufa_content);
    }


    /**
     * Returns this for chaining; the field is read when an icon is tapped, so it may be set after
     * construction.
     */
    public ShurufaContentItemPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    /**
     * type is 1 from image_edit and 2 from image_remove; no other values are sent from this class.
     */
    public interface BtnClick {
        void click(int type);
    }
}
