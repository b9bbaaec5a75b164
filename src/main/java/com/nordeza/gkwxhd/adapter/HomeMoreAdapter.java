/*
 * Shows subject names as tabs, with one tab selected; the first tab is selected at the start.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;

import java.util.List;

public class HomeMoreAdapter extends BaseQuickAdapter<HomePageBean.SubjectBean, BaseViewHolder> {

    private int selectedPosition=0;
    public HomeMoreAdapter(List<HomePageBean.SubjectBean> data) {
        super(R.layout.item_home_more,data);
        addChildClickViewIds(R.id.rl_more);
    }

    /**
     * Ignores a repeat of the current index; otherwise it rebinds all rows so exactly one is
     * selected.
     */
    public void notifyPosition(int position){
        if(selectedPosition==position){
            return;
        }
        selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.SubjectBean item) {
        helper.setText(R.id.tv,item.getName());
        // The selected tab shows the view_1 marker. The others set it to INVISIBLE rather than
        // GONE, so it keeps its space and the tab layout does not shift.
        if(getItemPosition(item)==selectedPosition){
            helper.getView(R.id.rl_more).setSelected(true);
            helper.setVisible(R.id.view_1,true);
        }else{
            helper.getView(R.id.rl_more).setSelected(false);
            helper.getView(R.id.view_1).setVisibility(View.INVISIBLE);
        }
    }
}
