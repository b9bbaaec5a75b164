/*
 * Shows a popup that lets the user choose how many of a given total to use, with a seek bar and a
 * label echoing its value. The constructor stores the total, inflates the layout and wires the
 * views. Start passes the label's number to the registered listener, and both start and cancel
 * dismiss the popup.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

/**
 * 已选题目定制
 */

public class ZhanCuotiPopup extends BaseGKPopupWindow implements View.OnClickListener {
    private Context mContext;
    private View zhanCuotiPopupView;

    private TextView tv_now_num, tv_cancel, tv_start, seek_text;
    private SeekBar sb_num;

    private int mNumber; //占错题总数

    /**
     * 根据占错题总数目前筛选数目
     * 点击开始,跳转答题
     * @param context
     */
    public ZhanCuotiPopup(Context context, int number) {
        super(context);
        setContentView(onCreateContentView());
        mContext = context;
        mNumber = number;
        init();
    }

    private void init() {
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_now_num = (TextView) findViewById(R.id.tv_now_num);
        seek_text = (TextView) findViewById(R.id.seek_text);
        sb_num = (SeekBar) findViewById(R.id.sb_num);

        tv_cancel.setOnClickListener(this);
        tv_start.setOnClickListener(this);

        tv_now_num.setText("当前筛选共" + mNumber + "题");
        // The range is 0 to the total and the bar starts at the maximum; with number 30 it starts
        // full and the label reads 30.
        sb_num.setMax(mNumber);
        sb_num.setProgress(mNumber);

        seek_text.setText(sb_num.getProgress() + "");

        sb_num.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the label equal to the progress, which the start handler parses later.
                seek_text.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_zhancuoti);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                //TODO Zct 点击开始
                System.out.println("tv_start");
                if (onZctClickListener != null) {
                    // The count is read back from the label text, so it lies between 0 and the
                    // total. The listener is optional, and the popup closes either way.
                    int number = Integer.parseInt(seek_text.getText().toString());
                    onZctClickListener.onZct(number);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                System.out.println("tv_cancel");
                dismiss();
                break;

        }
    }
    /**
     * Converts dp to pixels with rounding: at density 1.5, 15dp gives 15 * 1.5 + 0.5 = 23.0, so
     * 23.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    public interface OnZctClickListener {
        void onZct(int number);
    }


    private OnZctClickListener onZctClickListener;

    public void setOnZctClickListener(OnZctClickListener listener) {
        this.onZctClickListener = listener;
    }

}
