/*
 * Lists wrong-question subjects with their name, counts and icon, and highlights at most one row,
 * chosen by an index that the host sets.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.WrongTopicSubjectBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class WoringSubjectAdapter extends BaseQuickAdapter<WrongTopicSubjectBean.SubjectsBean, BaseViewHolder> {

    /**
     * Index of the highlighted row; the starting value -1 matches no row, so nothing is
     * highlighted.
     */
    private int pos = -1;


    public WoringSubjectAdapter(List<WrongTopicSubjectBean.SubjectsBean> list) {
        super(R.layout.item_we_woring_subject, list);
        addChildClickViewIds(R.id.rl_wrong_item);
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Rebinds every row, because both the old and the new highlighted row must repaint.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongTopicSubjectBean.SubjectsBean subjectsBean) {
        //设置title
        helper.setText(R.id.tv_title, subjectsBean.getName());
        //设置题量
        helper.setText(R.id.tv_num, subjectsBean.getNum());
        helper.setText(R.id.tv_num_total, subjectsBean.getGrapsCount());
        //设置学科的icon
        GlideUtils.LoadImage(getContext(), subjectsBean.getIcon(), (ImageView) helper.getView(R.id.iv_sub_icon));
        // getItemPosition finds the bean's index in the data list. After setPos(2), only the third
        // row gets the gray background, and every other row is reset to the plain color, which
        // recycled views need.
        if (pos == getItemPosition(subjectsBean)) {
            helper.getView(R.id.rl_wrong_item).setBackgroundColor(getContext().getColor(R.color.gray_btn_bg_color));
        } else {
            helper.getView(R.id.rl_wrong_item).setBackgroundColor(getContext().getColor(R.color.color_ff));
        }
    }
}
