/*
 * Shows the chapter catalogue of a course and highlights one row. When changeDate has set a
 * position, that row is highlighted. Otherwise the highlight follows the position that
 * WeApplication's play bean reports as now playing. changePosition drops the chosen position so
 * the highlight follows playback again. Both methods redraw the whole list so that the old and new
 * highlighted rows are refreshed.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.cytaren.base.entity.GrowCourseBean;

import java.util.List;

//FM章节目录
public class FmCatelogAdapter extends BaseQuickAdapter<GrowCourseBean.DataBean.FmSectionsBean, BaseViewHolder> {
    /**
     * -1 means no explicit choice, so convert falls back to the now-playing position; any value of
     * 0 or more overrides it.
     */
    private int newPosition = -1;

    public FmCatelogAdapter(List<GrowCourseBean.DataBean.FmSectionsBean> data) {
        super(R.layout.item_fm_catelog, data);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowCourseBean.DataBean.FmSectionsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (newPosition >= 0) {
            if (getItemPosition(item) == newPosition) {
                helper.getView(R.id.ll_item).setSelected(true);
            } else {
                helper.getView(R.id.ll_item).setSelected(false);
            }
        } else {
            // This reads the play bean on every bind, so the highlight tracks playback only when
            // the list is redrawn; e.g. after changePosition.
            if (getItemPosition(item) == WeApplication.getFmPlayBean().getNowPlayPosition()) {
                helper.getView(R.id.ll_item).setSelected(true);
            } else {
                helper.getView(R.id.ll_item).setSelected(false);
            }
        }

    }

    public void changePosition() {
        newPosition = -1;
        notifyDataSetChanged();
    }

    public void changeDate(int position) {
        newPosition = position;
        notifyDataSetChanged();
    }
}
