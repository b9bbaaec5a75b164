/*
 * Binds navigation entries to item_home_page_na cells, sized so that seven fit across the screen.
 * Each cell shows the entry's name and an icon. The icon is a remote URL loaded through GlideUtils
 * when present, or otherwise the entry's bundled resource id. The item_num badge is always hidden.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class NavigatorListsBeanBaseAdapter extends BaseQuickAdapter<HomePageBean.NavigatorListsBean, BaseViewHolder> {
    public NavigatorListsBeanBaseAdapter(List<HomePageBean.NavigatorListsBean> data) {
        super(R.layout.item_home_page_na, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.NavigatorListsBean item) {
        helper.setText(R.id.item_title, item.getName());
        helper.setVisible(R.id.item_num, false);
        RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) helper.getView(R.id.rl).getLayoutParams();
        // Integer division truncates, so a 1080 px wide screen gives (1080 - 140) / 7 = 940 / 7 =
        // 134 px per cell.
        llp.width = (getContext().getResources().getDisplayMetrics().widthPixels - 140) / 7;
        helper.getView(R.id.rl).setLayoutParams(llp);

        helper.setVisible(R.id.item_num, false);
        // With no icon URL, the bundled resource id is loaded, and the nordeza drawable is used as
        // placeholder and on error.
        if(item.getIcon()==null){
            Glide.with(getContext())
                    .load(item.getResourseId())
                    .apply(new RequestOptions().placeholder(R.drawable.nordeza).error(R.drawable.nordeza))
                    .into((ImageView) helper.getView(R.id.item_iv));
        }else {
            // With a non-null icon URL, loading goes through GlideUtils instead of the resource id
            // path, with whatever placeholder that helper applies.
            GlideUtils.LoadImage(getContext(), item.getIcon(), helper.getView(R.id.item_iv));
        }


    }
}
