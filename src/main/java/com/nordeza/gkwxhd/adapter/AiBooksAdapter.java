/*
 * Binds book entries to rows showing the book name and a cover loaded with Glide, rounded by 6
 * pixels. The same placeholder drawable is shown while the cover loads and when it fails.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.AiStudentBooksSectionsBean;

import java.util.List;

public class AiBooksAdapter extends BaseQuickAdapter<AiStudentBooksSectionsBean.Result.BookBean, BaseViewHolder> {
    private int selectePosition = 0;

    public  AiBooksAdapter(List<AiStudentBooksSectionsBean.Result.BookBean> data){
        super(R.layout.bg_aisyncbooks_item, data);
        addChildClickViewIds(R.id.iv_book);
    }

    /**
     * Replaces the stored position unconditionally and triggers a full redraw with
     * notifyDataSetChanged.
     */
    public void changePosition(int position){
        selectePosition=position;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, AiStudentBooksSectionsBean.Result.BookBean aiStudentSubjectBean) {
        ImageView imageView =  baseViewHolder.getView(R.id.iv_book);
        baseViewHolder.setText(R.id.tv_book_name,aiStudentSubjectBean.name);
        // Default options set on this request manager carry the placeholder and error image, and
        // the per-request rounded-corner transform is applied on top of them.
        Glide.with(getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.aibook_zhanwei)
                        .placeholder(R.mipmap.aibook_zhanwei)
                )
                .load(aiStudentSubjectBean.cover_display)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                .into(((ImageView)baseViewHolder.getView(R.id.iv_book)));
    }
}
