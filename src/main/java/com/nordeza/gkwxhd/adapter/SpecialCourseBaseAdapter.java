/*
 * Shows featured course images and sizes each image view before loading the picture, giving it
 * half of the screen width left after a fixed margin and a height of one quarter of that width.
 * Taps on the image come back as child clicks.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class SpecialCourseBaseAdapter extends BaseQuickAdapter<HomePageBean.SpecialCourseTagsBean.ListBean, BaseViewHolder> {
    public SpecialCourseBaseAdapter(List<HomePageBean.SpecialCourseTagsBean.ListBean> list) {
        super(R.layout.item_home_wondful_featurs, list);
        addChildClickViewIds(R.id.item_iv);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.SpecialCourseTagsBean.ListBean item) {
        ImageView view = helper.getView(R.id.item_iv);

        //控制图片尺寸
        ViewGroup.LayoutParams para = view.getLayoutParams();
        // Subtracts the x185 dimension from the screen width and halves the rest; a 1080 px screen
        // with x185 at 180 px gives (1080 - 180) / 2 = 450 px.
        int screenW = (DeviceUtils.getScreenWidth(getContext()) - (int) getContext().getResources().getDimension(R.dimen.x185)) / 2;
        para.width = screenW;
        // Height is a quarter of the width, truncated to int, so 450 px wide gives 112 px tall.
        para.height = (int) (screenW * 0.25);
        view.setLayoutParams(para);


        GlideUtils.LoadImage(getContext(), item.getImg_show(), view);
    }
}
