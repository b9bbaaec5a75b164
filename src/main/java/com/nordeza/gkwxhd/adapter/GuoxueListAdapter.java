/*
 * Shows the cover image of each Book_types entry in an item_guoxue_list cell, with the image
 * itself as the click target.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.GuoxueListBean;

import java.util.List;

public class GuoxueListAdapter extends BaseQuickAdapter<GuoxueListBean.Result.Book_types, BaseViewHolder> {
    public GuoxueListAdapter(List<GuoxueListBean.Result.Book_types> data) {
        super(R.layout.item_guoxue_list,data);
        // Only the cover image is registered, so the host's child-click listener fires when it is
        // tapped.
        addChildClickViewIds(R.id.iv_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuoxueListBean.Result.Book_types item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Glide loads coverUrl straight from the item and ties the request to the adapter's
        // context.
        Glide.with(getContext()).load(item.coverUrl).into(imageView);
    }
}
