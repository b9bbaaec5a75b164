/*
 * Binds a list of course videos as episode rows. The row whose index equals the stored position
 * gets the c_FF6311 background, and every other row gets a transparent one. Each row shows a
 * one-based episode label, a name cut to nine characters plus "..." when the name is longer than
 * ten, and a thumbnail that Glide loads from title_pic. Taps on cl_video are reported as child
 * clicks.
 */
package com.nordeza.gkwxhd.hongbilu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CourseSysBean;

import java.util.List;

public class HblVideoAdapter extends BaseQuickAdapter<CourseSysBean.DataBean, BaseViewHolder> {

    private int position =0;
    public HblVideoAdapter(@Nullable List<CourseSysBean.DataBean> data) {
        super(R.layout.hbl_video_list, data);
        addChildClickViewIds(R.id.cl_video);
    }

    /**
     * This only stores the index, and the colours change once rows are rebound. The default of 0
     * highlights the first episode.
     */
    public void setPostion(int pos){
        this.position = pos;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseSysBean.DataBean item) {
        TextView tv_video_level = helper.getView(R.id.tv_video_level);

        if(position==getItemPosition(item)){
            helper.setBackgroundColor(R.id.cl_video,getContext().getResources().getColor(R.color.c_FF6311));
        }else{
            // The value 0x00000000 has zero alpha, so unselected rows are fully transparent and
            // the colour from the previous binding is cleared.
            helper.setBackgroundColor(R.id.cl_video, 0x00000000);
        }

        // Row index 0 shows "第1集", and index 4 shows "第5集".
        tv_video_level.setText("第"+(getItemPosition(item)+1)+"集");

        TextView tv_video_name = helper.getView(R.id.tv_video_name);
        // A 12-character name becomes its first 9 characters plus "...", while a name of exactly
        // 10 characters is shown whole. getName() must not be null here.
        if(item.getName().length()>10){
            tv_video_name.setText(item.getName().substring(0,9)+"...");
        }else{
            tv_video_name.setText(item.getName());
        }

        ImageView iv_video_img = helper.getView(R.id.iv_video_img);
        Glide.with(getContext()).load(item.getTitle_pic()).into(iv_video_img);
    }
}
