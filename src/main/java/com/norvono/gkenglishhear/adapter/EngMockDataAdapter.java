/*
 * Binds each mock test paper entry in the given list to an item_english_mock_list row, putting its
 * name in text_mock_name and its tag in text_tag.
 */
package com.norvono.gkenglishhear.adapter;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.EngMockBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EngMockDataAdapter extends BaseQuickAdapter<EngMockBean.MyQueryTestPaperBean.DataBean, BaseViewHolder> {
    public EngMockDataAdapter(List<EngMockBean.MyQueryTestPaperBean.DataBean> data) {
        super(R.layout.item_english_mock_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EngMockBean.MyQueryTestPaperBean.DataBean item) {
        holder.setText(R.id.text_mock_name,item.getAname());
        holder.setText(R.id.text_tag,item.getTag());
    }
}
