/*
 * Binds edition entries in the same single-choice style as the chapter list. The selected row gets
 * accent-coloured text and a visible right-hand icon; the others get grey text and a hidden icon.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.cytaren.base.entity.AiStudentBooksBean;

import java.util.List;

public class AiVersionAdapter extends BaseQuickAdapter<AiStudentBooksBean.Result.LocalEditionBean, BaseViewHolder> {
    private int selectePosition = 0;

    public AiVersionAdapter(List<AiStudentBooksBean.Result.LocalEditionBean> data){
        super(R.layout.ai_subject_item, data);
        addChildClickViewIds(R.id.tv_subject);
    }

    /**
     * Always redraws the whole list, even when the position is unchanged, so both the old and the
     * new row repaint.
     */
    public void changePosition(int position){
        selectePosition=position;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, AiStudentBooksBean.Result.LocalEditionBean aiStudentSubjectBean) {
        TextView tvSubject = baseViewHolder.getView(R.id.tv_subject);
        tvSubject.setText(aiStudentSubjectBean.name);
        ImageView imageView = baseViewHolder.getView(R.id.iv_right);
        if(this.getItemPosition(aiStudentSubjectBean)==selectePosition){
            imageView.setVisibility(View.VISIBLE);
            // Colours are read through the application context, since Context.getColor(int) needs
            // API 23 or later.
            tvSubject.setTextColor(WeApplication.getContext().getColor(R.color.color_CE4));
        }else{
            imageView.setVisibility(View.GONE);
            tvSubject.setTextColor(WeApplication.getContext().getColor(R.color.c_333333));
        }
    }
}
