/*
 * Picker popup that shows a title and a WheelPicker over the given titles and tracks the current
 * wheel item through onItemSelected. On OK it hands the item's text and index to an optional
 * listener, then dismisses. Cancel dismisses without calling the listener.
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

public class EngMockSelectPopup extends BasePopupWindow implements
        WheelPicker.OnItemSelectedListener {
    public interface EngBtnClick{
        void onSelectOK(String content, int pos);
    }
    private EngBtnClick btnClick;
    public EngMockSelectPopup setEngBtnClick(EngBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    /**
     * Current choice, starting at the first title. An empty list leaves an empty text and index 0,
     * and OK still reports them.
     */
    private int selectPos=0;
    private String selectStr="";

    private TextView text_cancel;
    private TextView text_name;
    private WheelPicker wheel_textbook_type;
    private TextView text_ok;


    public EngMockSelectPopup(Context context, List<String> titles, String name) {
        super(context);
        if(titles.size()>0)selectStr = titles.get(0);

        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_name = (TextView) findViewById(R.id.text_name);
        text_name.setText(name);
        wheel_textbook_type = (WheelPicker) findViewById(R.id.wheel_textbook_type);
        wheel_textbook_type.setVisibleItemCount(6);
        //设置数据
        wheel_textbook_type.setData(titles);
        wheel_textbook_type.setOnItemSelectedListener(this);
        // Starts the wheel on the first item so that it matches the initial selectPos and
        // selectStr.
        wheel_textbook_type.setSelectedItemPosition(0);
        text_ok = (TextView) findViewById(R.id.text_ok);

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnClick!=null){
                    btnClick.onSelectOK(selectStr,selectPos);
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
}
