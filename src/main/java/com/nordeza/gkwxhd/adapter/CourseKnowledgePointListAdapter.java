/*
 * Shows a list that mixes section titles with knowledge points. An item with a non-empty title is
 * drawn with the title layout as view type 0. Any other item is a swipeable point row with a cover
 * image, section name and learner count. Taps on a point row's content are forwarded, with the
 * bound position, to the listener registered through setOnDelListener.
 */
package com.nordeza.gkwxhd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.Data;
import com.nordeza.gkwxhd.ui.weigit.SwipeMenuView;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.MroeBaseAdapter;
import com.cytaren.base.utils.GlideUtils;

/**
 * Description : ----知识点列表----
 */
public class CourseKnowledgePointListAdapter extends MroeBaseAdapter<Data.Bean> {
    /**
     * Stays null until setOnDelListener is called; taps before then are ignored by the null check
     * in the click handler.
     */
    private onSwipeListener mOnSwipeListener;

    public CourseKnowledgePointListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int[] getLayoutId() {
        // Layouts are listed title first and point second, in the same order as the types 0 and 1
        // returned by getItemViewType.
        return new int[]{R.layout.item_course_konwledgetitle,R.layout.item_course_knowledgepoint};
    }

    @Override
    public void onBindItemHolder(BaseHolder holder, final int position) {
        Data.Bean bean = getDataList().get(position);
        if(getItemViewType(position)==0){
            holder.setText(R.id.item_tv,bean.getTitle());
        }else {
            GlideUtils.LoadImage(mContext,bean.getCover(),(ImageView) holder.getView(R.id.item_iv));
            holder.setText(R.id.item_title,bean.getSectionName());
            LogUtilH.e("bean.getSectionName==="+bean.getSectionName());
            holder.setText(R.id.item_num_learn,bean.getViewsCount()+"人学过");
            ((SwipeMenuView) holder.itemView).setIos(false).setLeftSwipe(true);
            holder.getView(R.id.swipe_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSwipeListener != null) {
                        // The position passed is the one captured when the row was bound.
                        mOnSwipeListener.onClick(position);
                    }
                }
            });
        }

    }
    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for both null and "", so an item with either kind of title
        // becomes a point row (type 1).
        if(!TextUtils.isEmpty(getDataList().get(position).getTitle())) {
            return 0;
        }else {
            return 1;
        }

    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onClick(int position);
    }
}
