/*
 * Binds recommended courses to item_photo_video_tuijian rows, showing the course name and, as the
 * picture, the cover of the course's first video.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.VideoAndTestBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class PhotoSearchVideoTuijianAdapter extends BaseQuickAdapter<VideoAndTestBean.Data.Courses, BaseViewHolder> {
    public PhotoSearchVideoTuijianAdapter(List<VideoAndTestBean.Data.Courses> data) {
        super(R.layout.item_photo_video_tuijian, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoAndTestBean.Data.Courses item) {
        helper.setText(R.id.item_title,item.courseName);
        // When videos is null or empty, no image load is started for this row.
        if(item.videos!=null && item.videos.size()>0){
            GlideUtils.LoadImage(getContext(),item.videos.get(0).cover,helper.getView(R.id.item_iv));
        }
    }
}
