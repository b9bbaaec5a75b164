/*
 * Binds each live course to an item_home_live row showing the title, the cover image and the start
 * time formatted as "yyyy-MM-dd HH:mm:ss". Each row's width is set to a fifth of the screen width
 * after subtracting a 120 px margin. The start_time string is turned into milliseconds by
 * DateUtils before it is formatted back for display.
 */
package com.nordeza.gkwxhd.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class LiveCouseAdapter extends BaseQuickAdapter<HomePageBean.LiveCourseBean, BaseViewHolder> {
    public LiveCouseAdapter(List<HomePageBean.LiveCourseBean> data) {
        super(R.layout.item_home_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.LiveCourseBean item) {

        // Stays 0 when start_time is null or empty, so the shown start time is the formatted epoch
        // value instead of a parse result.
        long startDate =0;
        if(!TextUtils.isEmpty(item.getStart_time())){
              startDate = DateUtils.getStringToDate(item.getStart_time());
        }

        RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) helper.getView(R.id.ll_item).getLayoutParams();
        // Integer division, so a 1920 px wide screen gives (1920 - 120) / 5 = 360 px per row.
        llp.width =  (getContext().getResources().getDisplayMetrics().widthPixels-120)/5;
        helper.getView(R.id.ll_item).setLayoutParams(llp);

        DateUtils.getDateToString(item.getDuration() * 60 * 1000 + startDate,"HH:mm");
        final String startTime1 =DateUtils.getDateToString(startDate,"yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.item_title,item.getName());
        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),helper.getView(R.id.item_iv));
        helper.setText(R.id.tv_start_time,startTime1);
    }
}
