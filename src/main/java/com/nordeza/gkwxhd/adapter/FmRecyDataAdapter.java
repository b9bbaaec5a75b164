/*
 * Binds each FMSpecialListBean.DataBeanX.DataBean into an item_fm_home row, showing cover image,
 * title, teacher name, view count, like state and reply count, and supports paging through
 * LoadMoreModule. The like flag lives on the data item itself. changeLikeShow writes that flag and
 * redraws one row, so convert reads the new value on its next pass.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.FMSpecialListBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class FmRecyDataAdapter extends BaseQuickAdapter<FMSpecialListBean.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public FmRecyDataAdapter(List<FMSpecialListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_fm_home,data);
        // Taps on ll_like and l_item go to the host's child-click listener instead of the
        // whole-row item click.
        addChildClickViewIds(R.id.ll_like);
        addChildClickViewIds(R.id.l_item);
    }

    /**
     * position must be a valid index into getData(), or the get call throws
     * IndexOutOfBoundsException; notifyItemChanged rebinds only that row instead of the whole
     * list.
     */
    public void changeLikeShow(int position,boolean isLike){
        getData().get(position).setGoodByMe(isLike);
        notifyItemChanged(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, FMSpecialListBean.DataBeanX.DataBean item) {
        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),((ImageView)helper.getView(R.id.iv_pic)));
        helper.setText(R.id.tv_title,item.getName());
        helper.setText(R.id.tv_name,item.getTeacher_name());
        helper.setText(R.id.tv_play_point,item.getViews());
        //设置点赞和评论
        helper.setVisible(R.id.ll_like,false);
        // A liked item shows the filled icon and hides the count; an unliked item shows the
        // outline icon and the count.
        if(item.isGoodByMe()){
            //已赞
            helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.fm_like);
            helper.setVisible(R.id.tv_like_num,false);
        }else{
            //未赞
            helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.fm_like_no);
            helper.setVisible(R.id.tv_like_num,true);
            if(item.getGoodCount()>0){
                helper.setText(R.id.tv_like_num,item.getGoodCount()+"");
            }
        }


        // With SHOWCOMMENT at 0 the comment block ll_pl is hidden; any other value leaves its
        // visibility as the layout set it.
        if(ApiConfig.SHOWCOMMENT==0){
            helper.setVisible(R.id.ll_pl,false);
        }


        // The else branch clears the text, so a recycled row never keeps the reply count of the
        // item it showed before.
        if(item.getReplyCount()>0){
            helper.setText(R.id.tv_pl_num,item.getReplyCount()+"");
        }else{
            helper.setText(R.id.tv_pl_num,"");
        }

    }

}
