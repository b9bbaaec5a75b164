/*
 * Shows a list of strings as single-choice rows, with one index marked as selected and the first
 * row selected at the start.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;

/**
 * @desc 第一次选择
 */
public class FristSelectedGradleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition=0;
    public FristSelectedGradleAdapter(List<String> data) {
        super(R.layout.item_frist_selected_gradle,data);
        addChildClickViewIds(R.id.ll_item);
    }

    /**
     * Returns early when the index is unchanged; otherwise it rebinds every row so the old and the
     * new selection both redraw.
     */
    public void chengePosition(int position){
        if(position==selectedPosition){
            return;
        }
        this.selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row's position comes from looking the item up in the data list, not from the holder.
        if(getItemPosition(item)==selectedPosition){
            helper.getView(R.id.ll_item).setSelected(true);
        }else{
            helper.getView(R.id.ll_item).setSelected(false);
        }
        helper.setText(R.id.tv_gradle,item);
    }
}
