/*
 * Binds chapter entries to a single-choice list. The row whose index matches selectePosition gets
 * the accent colour and a visible right-hand icon; every other row gets dark grey text and no
 * icon.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.cytaren.base.entity.AiStudentBooksSectionsBean;

import java.util.List;

public class AiSectionAdapter extends BaseQuickAdapter<AiStudentBooksSectionsBean.Result.BookBean.Bookchapters, BaseViewHolder> {
    /**
     * Defaults to 0, so the first chapter is shown selected before the host calls changePosition.
     */
    private int selectePosition = 0;
    public AiSectionAdapter(List<AiStudentBooksSectionsBean.Result.BookBean.Bookchapters> data){
        super(R.layout.ai_section_item, data);
        addChildClickViewIds(R.id.tv_subject);
    }
    public void changePosition(int position){
        selectePosition=position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AiStudentBooksSectionsBean.Result.BookBean.Bookchapters bookchaptersBean) {
        TextView tvSubject = baseViewHolder.getView(R.id.tv_subject);
        tvSubject.setText(bookchaptersBean.name);
        ImageView imageView = baseViewHolder.getView(R.id.iv_right);
        // Both branches set colour and visibility because recycled holders keep the previous row's
        // state. For example, after changePosition(2), row 2 shows the icon while rows 0 and 1
        // hide it.
        if(this.getItemPosition(bookchaptersBean)==selectePosition){
            imageView.setVisibility(View.VISIBLE);
            tvSubject.setTextColor(WeApplication.getContext().getColor(R.color.color_CE4));
        }else{
            imageView.setVisibility(View.GONE);
            tvSubject.setTextColor(WeApplication.getContext().getColor(R.color.c_333333));
        }
    }
}
