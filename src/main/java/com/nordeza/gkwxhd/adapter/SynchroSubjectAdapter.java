/*
 * Shows course covers with add and delete controls. An item already in the collection hides the
 * view element and the add button, and shows delete only while delete mode is on. Any other item
 * shows the view element and the add button but no delete. showDeleted switches delete mode for
 * all rows at once, and taps on add or delete come back as child clicks.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class SynchroSubjectAdapter extends BaseQuickAdapter<CourseSysBean.DataBean, BaseViewHolder> {
    /**
     * Delete buttons show by default, and only collected items can show them.
     */
    private boolean isShowDeleted = true;
    /**
     * The getInCollection value that marks a collected item; equals is called on this constant, so
     * a null value from the item counts as not collected.
     */
    private String MORESTR = "1";

    public SynchroSubjectAdapter(List<CourseSysBean.DataBean> list) {
        super(R.layout.item_synchro_subject, list);
        addChildClickViewIds(R.id.iv_add);
        addChildClickViewIds(R.id.iv_deleted);
    }

    public void showDeleted(boolean isShow) {
        this.isShowDeleted = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSysBean.DataBean item) {
        if (MORESTR.equals(item.getInCollection())) {
            helper.setVisible(R.id.view, false).
                    setVisible(R.id.iv_add, false).
                    setVisible(R.id.iv_deleted, isShowDeleted);
        } else {
            helper.setVisible(R.id.view, true).
                    setVisible(R.id.iv_add, true).
                    setVisible(R.id.iv_deleted, false);
        }
        GlideUtils.LoadImage(getContext(), item.getTitle_pic(), helper.getView(R.id.iv_sub));
    }
}
