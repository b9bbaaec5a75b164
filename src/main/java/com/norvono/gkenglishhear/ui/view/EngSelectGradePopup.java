/*
 * Lets the user pick one of three school stages on a wheel and reports the choice as a code plus
 * its label. Stage codes 2, 3 and 4 map to wheel rows 0, 1 and 2. The constructor turns the
 * incoming code into a row, onItemSelected turns a picked label back into a code, and the OK
 * button passes the current pair to the listener and then closes.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrino.wheelpicker.WheelPicker;
import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.utls.ViewUtil;

import gkpop.basepopup.BasePopupWindow;

import java.util.Arrays;
import java.util.List;

public class EngSelectGradePopup extends BasePopupWindow implements WheelPicker.OnItemSelectedListener {

    private WheelPicker wheel_section;
    /**
     * Holds a stage code (2, 3 or 4), not a wheel row. It starts as the code passed in.
     */
    private int selectSectionPos=0;
    /**
     * Stays empty unless the initial code is 2, 3 or 4 or the user picks a row. Pressing OK with
     * any other code reports that code with an empty label.
     */
    private String selectSectionStr="";
    private TextView text_ok;
    private TextView text_cancel;
    private EngBtnClick btnClick;
    private Context context;

    public EngSelectGradePopup setEngBtnClick(EngBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public EngSelectGradePopup(final Context context, List<String> contentList, final int mSelectNum) {
        super(context);
        this.context = context;
        this.selectSectionPos=mSelectNum;
        final String[] section = new String[]{"小学", "初中", "高中"};
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        wheel_section = (WheelPicker) findViewById(R.id.wheel_section);
        wheel_section.setData(Arrays.asList(section));
        wheel_section.setOnItemSelectedListener(this);

        // View.post queues the initial selection until the wheel is attached, so it runs after the
        // constructor returns. Example: mSelectNum 3 moves the wheel to row 1 and sets the label
        // to 初中.
        wheel_section.post(new Runnable() {
            @Override
            public void run() {
                if (mSelectNum==2){
                    wheel_section.setSelectedItemPosition(0);
                    selectSectionStr=section[0];
                }else if (mSelectNum==3){
                    wheel_section.setSelectedItemPosition(1);
                    selectSectionStr=section[1];
                }else if (mSelectNum==4){
                    wheel_section.setSelectedItemPosition(2);
                    selectSectionStr=section[2];
                }
            }
        });

        text_ok = (TextView) findViewById(R.id.text_ok);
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
                    btnClick.onSelectOK(selectSectionPos, selectSectionStr);
                }
                dismiss();
            }
        });

        ViewUtil.onTouchClick(text_ok);
        ViewUtil.onTouchClick(text_cancel);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.eng_popup_select_grade);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Matching is by label text, not by position. Picking 高中 stores code 4 and that label, and
        // a label outside the three leaves both fields unchanged.
        if (picker == wheel_section) {
            if ("小学".equals(data.toString())) {
                selectSectionPos=2;
                selectSectionStr=data.toString();
            }
            if ("初中".equals(data.toString())) {
                selectSectionPos=3;;
                selectSectionStr=data.toString();
            }
            if ("高中".equals(data.toString())) {
                selectSectionPos=4;;
                selectSectionStr=data.toString();
            }
        }

    }

    public interface EngBtnClick {
        void onSelectOK(int selectpos, String selectStr);
    }
}
