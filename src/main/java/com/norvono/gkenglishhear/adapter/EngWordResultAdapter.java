/*
 * Binds a list of strings to rows inflated from item_english_word_result, leaving holder and
 * layout handling to BaseQuickAdapter.
 */
package com.norvono.gkenglishhear.adapter;

import com.norvono.gkenglishhear.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EngWordResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list becomes BaseQuickAdapter's data.
     */
    public EngWordResultAdapter(List<String> list) {
        super(R.layout.item_english_word_result, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

    }
}
