/*
 * Shows each recommended course as one item_recy_more row, and convert only loads the item's title
 * picture into the row's image view through GlideUtils. No text or click targets are set for these
 * rows.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.InteresTingCouseBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

/**
 * @描述 更多推荐布局
 */
public class RecyMoreInteresAdapter extends BaseQuickAdapter<InteresTingCouseBean.DataBean, BaseViewHolder> {

    public RecyMoreInteresAdapter(List<InteresTingCouseBean.DataBean> allEpisodeList) {
        super(R.layout.item_recy_more, allEpisodeList);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteresTingCouseBean.DataBean item) {
        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),helper.getView(R.id.item_iv));
    }
}
