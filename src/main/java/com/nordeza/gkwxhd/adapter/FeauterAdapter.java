/*
 * Binds topic entries into fixed-width cells with a name and title picture. Each cell's width is
 * recomputed from the screen width on every bind, and the item container is registered for child
 * clicks.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class FeauterAdapter extends BaseQuickAdapter<HomePageBean.TopicBean, BaseViewHolder> {
    public FeauterAdapter(List<HomePageBean.TopicBean> data) {
        super(R.layout.item_home_adapter, data);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.TopicBean item) {
        RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) helper.getView(R.id.ll_item).getLayoutParams();
        // Width is the screen width minus 120 px, divided by five with integer truncation; e.g. a
        // 1080 px screen gives 192 px per cell.
        int width = (getContext().getResources().getDisplayMetrics().widthPixels - 120) / 5;
        linearParams.width = width;
        helper.getView(R.id.ll_item).setLayoutParams(linearParams);
        helper.setText(R.id.item_title, item.getName());
        GlideUtils.LoadImage(getContext(), item.getTitle_pic(), (ImageView) helper.getView(R.id.item_iv));
    }
}
