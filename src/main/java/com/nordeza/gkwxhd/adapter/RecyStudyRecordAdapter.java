/*
 * Renders a study-record list that mixes section header rows with course record rows, picking each
 * row's layout from the item's type. Type 1 rows show only the header text. Type 2 rows show a
 * cover image, the course name, and either a completed marker or a disabled progress bar with a
 * progress message. LoadMoreModule adds paging support, and clicks and long clicks on the content
 * view reach listeners registered on the adapter.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.MyStudySection;
import com.cytaren.base.entity.CourseRecordBean;

import java.util.List;

/**
 * @描述 我的学习 - 学习记录
 */
public class RecyStudyRecordAdapter extends BaseMultiItemQuickAdapter<MyStudySection, BaseViewHolder> implements LoadMoreModule {

    public RecyStudyRecordAdapter(List<MyStudySection> data) {
        super(data);
        // Type 1 maps to the title layout and type 2 to the record layout; convert draws only
        // these two types.
        addItemType(1, R.layout.item_my_section_title);
        addItemType(2, R.layout.item_my_section);
        addChildClickViewIds(R.id.content);
        addChildLongClickViewIds(R.id.content);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyStudySection item) {
        // The view type is found from the item's position, so the item must be in the adapter's
        // data when it is bound.
        switch (getItemViewType(getItemPosition(item))) {
            case 1:
                helper.setText(R.id.item_title, item.header);
                break;
            case 2:
                CourseRecordBean.DataBean.RecordsBean bean = item.bean;
                Glide.with(getContext()).load(bean.getTitle_pic()).into((ImageView) helper.getView(R.id.item_iv));
                // Only exactly 100 counts as complete; any other value takes the progress-bar
                // branch. Both branches set the visibility of item_num and item_complete, because
                // a recycled row keeps whatever an earlier item set.
                if (bean.getProgress() == 100) {
                    helper.getView(R.id.item_num).setVisibility(View.GONE);
                    helper.getView(R.id.item_complete).setVisibility(View.VISIBLE);
                } else {
                    SeekBar seekBar = ((SeekBar) helper.getView(R.id.study_proess)); //进度条对象
                    // Disabled so the bar only displays progress and can't be dragged; the cast to
                    // int below drops any fractional part.
                    seekBar.setEnabled(false);
                    seekBar.setMax(100); //最大值
                    seekBar.setProgress((int) bean.getProgress()); //当前学习进度
                    helper.getView(R.id.item_num).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_complete).setVisibility(View.GONE);
                    helper.setText(R.id.item_num, bean.getProgressMsg());
                }
                helper.setText(R.id.item_name, bean.getCourse_name());
                break;
        }


    }

}
