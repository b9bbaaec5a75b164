/*
 * Lists dictation records with duration, accuracy and submit time. Accuracy is coloured by band,
 * and tv_status shows only on the first row and only when that record was submitted within the
 * last ten minutes.
 */
package com.nordeza.tingxie.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.TingxieRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class TingxieListAdapter extends BaseQuickAdapter<TingxieRecordBean.QueryDictateRecordBean.ListBean, BaseViewHolder> {


    public TingxieListAdapter(List<TingxieRecordBean.QueryDictateRecordBean.ListBean> list) {
        super(R.layout.item_tingxie_record,list);
        addChildClickViewIds(R.id.relativeItem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TingxieRecordBean.QueryDictateRecordBean.ListBean s) {
        baseViewHolder.setText(R.id.useTime,s.getTimeFormat());
        baseViewHolder.setText(R.id.correctRate,s.getAccuracy()+"%");
        baseViewHolder.setText(R.id.tv_time,s.getSubmitTime());
        // Bands: below 60 is #E34F4F, 60 up to 85 is #FF9E29, and 85 and above is #34C598; for
        // example, 84 takes the middle band.
        if (s.getAccuracy()<60){
            baseViewHolder.setTextColor(R.id.correctRate, Color.parseColor("#E34F4F"));
        }else if (s.getAccuracy()<85){
            baseViewHolder.setTextColor(R.id.correctRate, Color.parseColor("#FF9E29"));
        }else {
            baseViewHolder.setTextColor(R.id.correctRate, Color.parseColor("#34C598"));
        }
        // getItemPosition(s)==0 limits the badge to the top row, whatever the submit times of the
        // rows below.
        baseViewHolder.setVisible(R.id.tv_status,getItemPosition(s)==0&&isNow(s.getSubmitTime()));
    }

    // True when the record was submitted no more than ten minutes ago
    private boolean isNow(String submitTime) {
        long timeSpan = TimeUtils.getMillis(submitTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), 0L, TimeConstants.MSEC);
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division truncates to whole minutes, so 10 min 59 s counts as 10 and passes; a
        // submit time in the future gives a negative value and also passes.
        long l = (currentTimeMillis - timeSpan) / 1000 / 60;
        return l<=10;
    }
}
