/*
 * Binds live-course items into item_live rows with title, status label, cover and start time, with
 * paging through LoadMoreModule. One row index is highlighted through changeSelection. A type
 * string set by the host decides whether booked courses show a booking label instead of their
 * status.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.LiveListBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class HomeLiveRecyAdapter extends BaseQuickAdapter<LiveListBean.CoursesBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    private int selectedPosition=-1;
    /**
     * The type is null until setType is called; only the value "1" enables the booking label
     * below.
     */
    private String type;
    public HomeLiveRecyAdapter(List<LiveListBean.CoursesBean.DataBean> data) {
        super(R.layout.item_live,data);
        addChildClickViewIds(R.id.ll_item);
    }


    public void setType(String type){
        this.type=type;
    }

    /**
     * Same-index calls are ignored; any other index rebinds every row so the previous highlight is
     * cleared.
     */
    public void changeSelection(int position) {
        if (selectedPosition == position) {
            return;
        }
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }



    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.CoursesBean.DataBean item) {
        helper.setText(R.id.item_title,item.getName());

        // The selected row gets color_fa and every other row color_ff, so recycled rows always
        // reset their background.
        if (getItemPosition(item) == selectedPosition) {
            //选中状态
            helper.setBackgroundColor(R.id.ll_item, getContext().getColor(R.color.color_fa));
        } else {
            //取消选中状态
            helper.setBackgroundColor(R.id.ll_item,getContext().getColor(R.color.color_ff));
        }
        //已预约
        if("1".equals(type)&&1==item.getInApply()){
            // This label replaces the status only when type is "1" and the item's inApply is 1;
            // every other case shows the status padded with one space on each side.
            helper.setText(R.id.item_type," 您已预约本课 ");
        }else{
            helper.setText(R.id.item_type," "+item.getStatus()+" ");
        }
        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),((ImageView)helper.getView(R.id.item_iv)));


        // Both start_time and duration must be non-null. substring(0,16) keeps the first 16
        // characters, so a "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd HH:mm"; a shorter
        // string would throw StringIndexOutOfBoundsException.
        if (item.getStart_time() != null && item.getDuration() != null ) {
            helper.setText(R.id.tv_start_time, item.getStart_time().substring(0,16));
        } else {
            helper.setText(R.id.tv_start_time,"");
        }
    }
}
