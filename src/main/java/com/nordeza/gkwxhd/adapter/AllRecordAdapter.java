/*
 * Binds recorded-course entries to rows showing a cover loaded through GlideUtils, the course
 * name, the days left before expiry and the lesson count.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.RecordCourseAllBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class AllRecordAdapter extends BaseQuickAdapter<RecordCourseAllBean.CoursesBean.DataBean, BaseViewHolder> {
    /**
     * -1 means no row is selected until changeSelection is called.
     */
    private int selectedPosition = -1;

    public AllRecordAdapter(List<RecordCourseAllBean.CoursesBean.DataBean> data) {
        super(R.layout.item_we_live_dowload, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecordCourseAllBean.CoursesBean.DataBean dataBean) {
        GlideUtils.LoadImage(getContext(), dataBean.getTitle_pic(), ((ImageView) baseViewHolder.getView(R.id.iv_icon)));
        baseViewHolder.setText(R.id.tv_title, dataBean.getName());
        // getExpires() is shown as a day count, so 30 renders as "离到期还有30天".
        baseViewHolder.setText(R.id.un_time, "离到期还有" + dataBean.getExpires() + "天");
        baseViewHolder.setText(R.id.tv_type, "共 " + dataBean.getSectionNum() + " 课时");
    }

    public void changeSelection(int position) {
        // Skipping an unchanged position avoids a needless full redraw.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
