/*
 * Binds each quality live course to an item_home_page_good_live row: the course name, the marked
 * price without its last character, up to two tag labels and up to three teacher slots with name
 * and avatar. The base adapter calls convert once for every row it binds, passing the item at that
 * position from the list given to the constructor. Every branch sets the visibility of each tag
 * and teacher slot, so a recycled row never keeps a slot shown for an earlier item.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class LiveBestCourseAdapter extends BaseQuickAdapter<HomePageBean.QualltyLiveBean.QualltyLiveCourse, BaseViewHolder> {
    public LiveBestCourseAdapter(List<HomePageBean.QualltyLiveBean.QualltyLiveCourse> data) {
        super(R.layout.item_home_page_good_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.QualltyLiveBean.QualltyLiveCourse item) {
        helper.setText(R.id.good_live_name, item.getName());
        // Cuts off the final character of the marked price, so "12.5x" shows as "12.5". The price
        // must be a non-empty string, because an empty one gives an end index of -1.
        helper.setText(R.id.good_live_price, item.getMarked_price().substring(0,item.getMarked_price().length()-1));
        // The tags list must be non-null. The first tag fills the grade view. The second tag fills
        // the subject view, or an empty string clears it when there is only one tag.
        if(item.getTags().size()>0){
            helper.setVisible(R.id.good_live_tags,true);
            helper.setText(R.id.good_live_grade,item.getTags().get(0));
            helper.setText(R.id.good_live_suject,item.getTags().size()>1 ? item.getTags().get(1) : "");
        }else {
            helper.setVisible(R.id.good_live_tags,false);
        }

        // The teacher count picks the layout: 1 shows slot one, 2 shows slots one and two, and 0
        // hides all three.
        if(item.getTeachers().size() == 1){
            helper.setVisible(R.id.ll_teacher_one,true);
            helper.setVisible(R.id.ll_teacher_two,false);
            helper.setVisible(R.id.ll_teacher_three,false);
            helper.setText(R.id.ll_teacher_one_name,item.getTeachers().get(0).getName());
            GlideUtils.LoadImage(getContext(),item.getTeachers().get(0).getTitle_pic(),helper.getView(R.id.ll_teacher_one_avat));
        }else if(item.getTeachers().size() == 2){
            helper.setVisible(R.id.ll_teacher_one,true);
            helper.setVisible(R.id.ll_teacher_two,true);
            helper.setVisible(R.id.ll_teacher_three,false);
            helper.setText(R.id.ll_teacher_one_name,item.getTeachers().get(0).getName());
            GlideUtils.LoadImage(getContext(),item.getTeachers().get(0).getTitle_pic(),helper.getView(R.id.ll_teacher_one_avat));
            helper.setText(R.id.ll_teacher_two_name,item.getTeachers().get(1).getName());
            GlideUtils.LoadImage(getContext(),item.getTeachers().get(1).getTitle_pic(),helper.getView(R.id.ll_teacher_two_avat));
        }else if(item.getTeachers().isEmpty()){
            helper.setVisible(R.id.ll_teacher_one,false);
            helper.setVisible(R.id.ll_teacher_two,false);
            helper.setVisible(R.id.ll_teacher_three,false);
        }else {
            helper.setVisible(R.id.ll_teacher_one,true);
            helper.setVisible(R.id.ll_teacher_two,true);
            helper.setVisible(R.id.ll_teacher_three,true);
            helper.setText(R.id.ll_teacher_one_name,item.getTeachers().get(0).getName());
            GlideUtils.LoadImage(getContext(),item.getTeachers().get(0).getTitle_pic(),helper.getView(R.id.ll_teacher_one_avat));
            helper.setText(R.id.ll_teacher_two_name,item.getTeachers().get(1).getName());
            GlideUtils.LoadImage(getContext(),item.getTeachers().get(1).getTitle_pic(),helper.getView(R.id.ll_teacher_two_avat));
            helper.setText(R.id.ll_teacher_three_name,item.getTeachers().get(2).getName());
            GlideUtils.LoadImage(getContext(),item.getTeachers().get(2).getTitle_pic(),helper.getView(R.id.ll_teacher_three_avat));
        }
    }
}
