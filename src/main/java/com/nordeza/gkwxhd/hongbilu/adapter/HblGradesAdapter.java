/*
 * Binds one grades card per ResultBean in a RecyclerView list. convert fills the class name and
 * comment text, sets three progress bars from the wrong, time and audioc values, and writes the
 * same integers as percent labels. It then picks a card background and a level icon from two
 * parallel arrays indexed by level. GradesActivity creates it with an empty list and replaces the
 * rows once its request returns.
 */
package com.nordeza.gkwxhd.hongbilu.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.hongbilu.bean.ResultBean;

import java.util.List;

public class HblGradesAdapter extends BaseQuickAdapter<ResultBean, BaseViewHolder> {
    /**
     * bgHbl and icon are read with the same index, level minus one, so their entries must stay in
     * matching order. The last entry of each also serves as the fallback for level 0.
     */
    private int[] bgHbl = {R.mipmap.bg_level_1, R.mipmap.bg_level_2, R.mipmap.bg_level_3,
            R.mipmap.bg_level_5,
            R.mipmap.bg_level_4};

    private int[] icon = {R.mipmap.iv_level_1, R.mipmap.iv_level_2, R.mipmap.iv_level_3,
            R.mipmap.iv_level_5,
            R.mipmap.iv_level_4};

    public HblGradesAdapter(@Nullable List<ResultBean> data) {
        super(R.layout.hbl_item_grades, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResultBean item) {
        ImageView iv_class_level = helper.getView(R.id.iv_class_level);
        TextView tv_class_name = helper.getView(R.id.tv_class_name);
        ProgressBar progress_correct = helper.getView(R.id.progress_correct);
        ProgressBar progress_punctual = helper.getView(R.id.progress_punctual);
        ProgressBar progress_focus = helper.getView(R.id.progress_focus);

        TextView tv_correct_prop = helper.getView(R.id.tv_correct_prop);
        TextView tv_punctual_prop = helper.getView(R.id.tv_punctual_prop);
        TextView tv_focus_prop = helper.getView(R.id.tv_focus_prop);

        TextView tv_evaluation = helper.getView(R.id.tv_evaluation);

        ConstraintLayout cl_bg = helper.getView(R.id.cl_bg);

        tv_class_name.setText(item.getClass_name());
        tv_evaluation.setText(item.getPingyu());
        // One integer feeds both a bar and its label: getWrong() of 80 sets progress_correct to 80
        // and tv_correct_prop to "80%". The bar's scale comes from its maximum in the layout.
        progress_correct.setProgress(item.getWrong());
        progress_punctual.setProgress(item.getTime());
        progress_focus.setProgress(item.getAudioc());
        tv_correct_prop.setText(item.getWrong() + "%");
        tv_punctual_prop.setText(item.getTime() + "%");
        tv_focus_prop.setText(item.getAudioc() + "%");

        // A level of 0 takes the last array entry. Any other level must be 1 to 5, the array
        // length. For example, level 3 reads index 2, which gives bg_level_3 and iv_level_3.
        if (item.getLevel() != 0) {
            cl_bg.setBackgroundResource(bgHbl[item.getLevel() - 1]);
            iv_class_level.setBackgroundResource(icon[item.getLevel() - 1]);
        } else {
            cl_bg.setBackgroundResource(bgHbl[bgHbl.length - 1]);
            iv_class_level.setBackgroundResource(icon[icon.length - 1]);
        }
    }
}
