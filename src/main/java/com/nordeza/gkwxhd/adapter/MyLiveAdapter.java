/*
 * Lists live courses in a load-more list and highlights one selected row. A caller passes a
 * position to changeSelection, which stores it and rebinds every row. convert then compares each
 * item's position with the stored one to choose the color_fa or color_ff background. Clicks on
 * ll_item reach the adapter's child-click listener.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.LiveCoursePubliceListBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class MyLiveAdapter extends BaseQuickAdapter<LiveCoursePubliceListBean.CourseBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * -1 matches no row, because item positions start at 0, so no row is highlighted until
     * changeSelection is called.
     */
    private int selectedPosition = -1; // 当前选中的位置

    public MyLiveAdapter(List<LiveCoursePubliceListBean.CourseBean.DataBean> data) {
        super(R.layout.item_live, data);
        addChildClickViewIds(R.id.ll_item);
    }

    /**
     * Returns early for the current position to skip a full rebind. Otherwise, a full rebind
     * repaints both the previously highlighted row and the new one.
     */
    public void changeSelection(int newPosition) {
        if (selectedPosition == newPosition){
            return;
        }
        selectedPosition = newPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveCoursePubliceListBean.CourseBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.item_title,dataBean.getName());
        // getItemPosition finds this item's index in the data list. Both branches set a color, so
        // a recycled row drops an old highlight.
        if(getItemPosition(dataBean)==selectedPosition){
            baseViewHolder.setBackgroundColor(R.id.ll_item,getContext().getColor(R.color.color_fa));
        }else {
            baseViewHolder.setBackgroundColor(R.id.ll_item,getContext().getColor(R.color.color_ff));
        }
        GlideUtils.LoadImage(getContext(),dataBean.getTitle_pic(), baseViewHolder.getView(R.id.item_iv));
        // Both strings must be longer than 16 characters. The shown text is characters 0 to 15 of
        // start_time, then " ~ ", then characters 10 to 15 of duration.
        if(dataBean.getStart_time()!=null && dataBean.getStart_time().length()>16
                && dataBean.getDuration()!=null && dataBean.getDuration().length()>16
        ){
            baseViewHolder.setText(R.id.tv_start_time,dataBean.getStart_time().substring(0,16) +" ~ "+dataBean.getDuration().substring(10,16));
        }

        // Status "1" shows not started, "2" shows ended and "3" shows live now. Any other value
        // leaves the label as it was.
        if( "1".equals(dataBean.getStatus())){
            baseViewHolder.setText(R.id.item_type,"未开始");
        }else if( "2".equals(dataBean.getStatus())){
            baseViewHolder.setText(R.id.item_type,"已结束");
        }else if( "3".equals(dataBean.getStatus())){
            baseViewHolder.setText(R.id.item_type,"正在直播");
        }
    }
}
