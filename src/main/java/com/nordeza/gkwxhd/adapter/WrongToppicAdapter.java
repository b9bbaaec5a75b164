/*
 * Shows the wrong-question filter groups, each as a title above a wrapping set of option chips
 * driven by its own nested WrongToppicTwoAdapter. Each bind builds a fresh inner adapter, so the
 * chosen option of each group is kept here in a map keyed by group name and reapplied on rebind. A
 * chip tap updates that map and reports the group name and the option id to the registered
 * listener.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.cytaren.base.entity.CuotibenFilterBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongToppicAdapter extends BaseQuickAdapter<CuotibenFilterBean.DataBean.FilterOptionsBean, BaseViewHolder> {

    private OnWrongItemListener onWrongItemListener;
    /**
     * Maps a group name to the chosen option index; groups with the same name share one entry.
     */
    private final Map<String, Integer> selectedPositions = new HashMap<>();

    public void setOnWrongItemListener(OnWrongItemListener onWrongItemListener) {
        this.onWrongItemListener = onWrongItemListener;
    }

    public WrongToppicAdapter() {
        super(R.layout.rv_wrong_item);
    }

    @Override
    public void setNewInstance(List<CuotibenFilterBean.DataBean.FilterOptionsBean> list) {
        // A new option list (first load or 重置) starts with nothing highlighted.
        selectedPositions.clear();
        super.setNewInstance(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuotibenFilterBean.DataBean.FilterOptionsBean filterOptionsBean) {
        helper.setText(R.id.tv_wrong_title, filterOptionsBean.getName());
        RecyclerView rvWrong = helper.getView(R.id.rv_wrong_item);
        // Chips wrap across rows, and vertical scrolling is turned off so the inner list does not
        // scroll inside the outer one.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvWrong.setLayoutManager(layoutManager);
        WrongToppicTwoAdapter adapter = new WrongToppicTwoAdapter(filterOptionsBean.getOptions());
        // Without this, a group scrolled off screen and back would show no chip selected, because
        // the new inner adapter starts at -1.
        Integer selectedPos = selectedPositions.get(filterOptionsBean.getName());
        if (selectedPos != null) {
            adapter.setPos(selectedPos);
        }
        rvWrong.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                adapter.setPos(position);
                selectedPositions.put(filterOptionsBean.getName(), position);
                if (onWrongItemListener != null) {
                    // position indexes the same options list that the inner adapter shows, so
                    // tapping the second chip sends the second option's id as a string.
                    onWrongItemListener.onWrongClick(filterOptionsBean.getName(), filterOptionsBean.getOptions().get(position).getId().toString());
                }
            }
        });
    }
}
