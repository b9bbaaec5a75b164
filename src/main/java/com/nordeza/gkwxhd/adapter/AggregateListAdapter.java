/*
 * Binds course list entries to rows showing the course name, a learner count and a rounded cover
 * image that Glide loads from a fixed host prefix plus the item's picture path.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.entity.JuheBean;

import java.util.List;

public class AggregateListAdapter extends BaseQuickAdapter<JuheBean.ListBean, BaseViewHolder> {

    public AggregateListAdapter(List<JuheBean.ListBean> data) {
        super(R.layout.item_aggregate_list, data);
        addChildClickViewIds(R.id.iv_pic);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JuheBean.ListBean courseBean) {
        // Each item must carry a non-null course object, since every field here is read through
        // getCourse().
        baseViewHolder.setText(R.id.tv_title, courseBean.getCourse().getName());

        baseViewHolder.setText(R.id.tv_study_num, courseBean.getCourse().getViews() + "人学过");
        ImageView imgView = baseViewHolder.getView(R.id.iv_pic);
        // The picture path is appended directly after the host prefix with no separator handling,
        // and the corners are rounded by 8 pixels.
        Glide.with(getContext()).load("https://img.cdn-host.example/"+courseBean.getCourse().getTitle_pic())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(imgView);
        LogUtilH.e("logloglog===","https://img.cdn-host.example/"+courseBean.getCourse().getTitle_pic());
    }
}
