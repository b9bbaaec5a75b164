/*
 * Binds CourseCycle items to item_course_cycle_rv rows and highlights the item whose id equals a
 * selection kept in SpUtils under COURSE_CYCLE, so the choice survives restarts.
 */
package com.nordeza.common.player.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.R;
import com.nordeza.common.utils.SpUtils;
import com.cytaren.base.entity.CourseCycle;

import java.util.List;

public class CourseCycleAdapter extends BaseQuickAdapter<CourseCycle, BaseViewHolder> {

    /**
     * Compared with item ids, not list positions.
     */
    private int selectedPosition = 0;

    public CourseCycleAdapter(List<CourseCycle> data) {
        super(R.layout.item_course_cycle_rv, data);
        // A missing key gives -1, and anything outside 0..2 falls back to 0, so on first run the
        // item with id 0 is highlighted.
        selectedPosition = SpUtils.INSTANCE.getInt("COURSE_CYCLE", -1);
        if (selectedPosition < 0 || selectedPosition > 2)
            selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCycle item) {
        // Non-selected rows get white text, the normal icon and background 0, which clears a
        // selected background left on a recycled row.
        helper.setText(R.id.item_text, item.getName())
                .setTextColor(R.id.item_text, getContext().getResources().getColor(selectedPosition==item.getId() ? R.color.c5298FF : R.color.white))
                .setImageResource(R.id.item_img, selectedPosition==item.getId() ? item.getResSelected() : item.getResNormal())
                .setBackgroundResource(R.id.item_layout, selectedPosition==item.getId() ? R.drawable.bg_course_cycle_selected : 0);
    }

    public void changeSelection(int position) {
        // Equal values skip the full rebind and the preference write; the value is matched against
        // item ids in convert.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
            SpUtils.INSTANCE.put("COURSE_CYCLE", position);
        }
    }

}
