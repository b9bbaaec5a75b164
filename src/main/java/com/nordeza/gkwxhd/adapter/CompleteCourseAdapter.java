/*
 * Binds course entries to item_complete_course rows that show a cover image and a name.
 * Implementing LoadMoreModule turns on the BaseQuickAdapter load-more support.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.StudyCenterCourseBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

/*已完成课程*/
public class CompleteCourseAdapter extends BaseQuickAdapter<StudyCenterCourseBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public CompleteCourseAdapter(List<StudyCenterCourseBean.DataBean> list) {
        super(R.layout.item_complete_course,list);
        // Taps on the row container l_item are delivered through the child click listener rather
        // than the item click listener.
        addChildClickViewIds(R.id.l_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCenterCourseBean.DataBean item) {
        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),(ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title,item.getName());
    }
}
