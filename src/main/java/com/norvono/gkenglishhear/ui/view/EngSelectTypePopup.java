/*
 * Shows a titled wheel of caller-supplied options and reports the chosen text and its row when OK
 * is pressed. The constructor seeds the selection with row 0, onItemSelected overwrites it as the
 * wheel moves, and the OK button hands the pair to the listener before closing. Cancel just
 * closes.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrino.wheelpicker.WheelPicker;
import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.utls.ViewUtil;

import gkpop.basepopup.BasePopupWindow;

import java.util.List;

public class EngSelectTypePopup extends BasePopupWindow implements WheelPicker.OnItemSelectedListener {

    private WheelPicker wheel_textbook_type;
    /**
     * Together with selectStr below, this defaults to row 0, so pressing OK without scrolling
     * reports the first option and 0.
     */
    private int selectPos = 0;
    private String selectStr = "";
    private TextView text_ok;
    private TextView text_cancel;
    private TextView text_name;
    private EngBtnClick btnClick;

    public EngSelectTypePopup setEngBtnClick(EngBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public EngSelectTypePopup(Context context, List<String> contentList,int titleType) {
        super(context);
        // contentList must hold at least one item, because an empty list makes get(0) throw before
        // any view is set up.
        this.selectStr = contentList.get(0);
        text_name = (TextView) findViewById(R.id.text_name);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        wheel_textbook_type = (WheelPicker) findViewById(R.id.wheel_textbook_type);
        wheel_textbook_type.setVisibleItemCount(5);
        wheel_textbook_type.setData(contentList);
        wheel_textbook_type.setOnItemSelectedListener(this);
        wheel_textbook_type.setSelectedItemPosition(0);
        text_ok = (TextView) findViewById(R.id.text_ok);

        // titleType 0, 1 and 2 pick the title for stage, textbook and grade. Any other value
        // leaves the layout's own text in place.
        if (titleType==0){
            text_name.setText("请选择学段");
        }else if (titleType==1){
            text_name.setText("请选择教材");
        }else if (titleType==2){
            text_name.setText("请选择年级");
        }
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != btnClick) {
                    // The argument order here is text then row, which is the reverse of the grade
                    // popup's onSelectOK.
                    btnClick.onSelectOK(selectStr, selectPos);
                }
                dismiss();
            }
        });
        ViewUtil.onTouchClick(text_ok);
        ViewUtil.onTouchClick(text_cancel);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.eng_popup_select_type);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        selectPos = position;
        selectStr = data.toString();
    }


    public interface EngBtnClick {
        void onSelectOK(String selectstr, int selectpos);
    }
}
