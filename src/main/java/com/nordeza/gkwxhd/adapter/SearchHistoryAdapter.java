/*
 * Lists past search terms as text rows through BaseQuickAdapter. Taps on tv_history go to the
 * adapter's child-click listener, whatever listener has been set.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;

/**
 * Past search terms; a tap on a term searches it again.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
        addChildClickViewIds(R.id.tv_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history, item);
    }
}
