/*
 * Lists WhyBean names and shows a selected icon on the one row whose position equals
 * selectedPosition. changePosition moves the icon by redrawing every row. Taps on the l_item child
 * view go to the base adapter's child-click listener.
 */
package com.nordeza.gkphotosearch.aar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkphotosearch.aar.R;
import com.cytaren.base.entity.WhyBean;

import java.util.List;

/**
 * 带选中标记的列表适配器
 */
public class SearchChildAdapter extends BaseQuickAdapter<WhyBean, BaseViewHolder> {
    /**
     * This is a row index, and a value outside the list range marks no row.
     */
    private int selectedPosition;

    public SearchChildAdapter(List<WhyBean> data, int selectedPosition) {
        super(R.layout.item_search_child_rv, data);
        this.selectedPosition = selectedPosition;
        addChildClickViewIds(R.id.l_item);
    }

    public void changePosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // Every row is redrawn because both the old and the new selected rows must update.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WhyBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // The icon is set on every bind, so a recycled row never keeps an earlier row's icon.
        if (getItemPosition(item) == selectedPosition) {
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
        }

    }
}
