/*
 * Lists dictation words by their hanzi, colouring one row in a highlight colour and every other
 * row in a default one; setPos picks the row, and convert compares each row's own index against
 * it.
 */
package com.nordeza.tingxie.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.TingxieBean;

import java.util.List;

/**
 * The words of the dictation; the one at pos is highlighted.
 */
public class TingxieTopDicAdapter extends BaseQuickAdapter<TingxieBean.QueryTingXieListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first word is highlighted before setPos is ever called; an index outside
     * the list highlights no row.
     */
    private int pos;

    public TingxieTopDicAdapter(List<TingxieBean.QueryTingXieListBean> list) {
        super(R.layout.item_tingxie_dic, list);
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TingxieBean.QueryTingXieListBean item) {
        holder.setText(R.id.textDic, item.get_hanzi());
        holder.setTextColor(R.id.textDic, Color.parseColor(getItemPosition(item) == pos ? "#33A8FF" : "#333333"));
    }
}
