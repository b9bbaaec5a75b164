/*
 * Draws one indicator per carousel entry and marks the one matching the current carousel page.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;

import java.util.List;

public class InterAdapter extends BaseQuickAdapter<HomePageBean.CarouselBean, BaseViewHolder> {

    private int selectedPosition=0;

    public InterAdapter(List<HomePageBean.CarouselBean> data) {
        super(R.layout.item_inter,data);
    }

    /**
     * The position is wrapped by the list size, so an ever-growing page counter maps onto real
     * items; for example, 7 with 5 items gives 2. An empty list is skipped, which avoids a modulo
     * by zero.
     */
    public void changeDate(int position){
        if(getData().size()>0){
            selectedPosition=position%getData().size();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.CarouselBean item) {
        // Only the indicator's selected state changes; its look for each state comes from the
        // layout.
        if(getItemPosition(item)==selectedPosition){
            helper.getView(R.id.iv_indicator).setSelected(true);
        }else{
            helper.getView(R.id.iv_indicator).setSelected(false);
        }
    }

}
