/*
 * Binds collected-course entries to swipeable rows, drawing them from the BaseAdapter data list.
 * Each row's root view is cast to SwipeMenuView, so item_my_collection must use that class as its
 * root. Both the delete button and the row content report to one listener, which is registered
 * through setOnDelListener.
 */
package com.nordeza.gkwxhd.adapter;

import android.content.Context;
import android.view.View;

import com.nordeza.gkwxhd.R;
import com.jess.arms.base.BaseAdapter;
import com.jess.arms.base.BaseHolder;
import com.nordeza.gkwxhd.ui.weigit.SwipeMenuView;
import com.cytaren.base.entity.CourseCollectionBean;
import com.cytaren.base.utils.GlideUtils;

public class CollectionAdapter extends BaseAdapter<CourseCollectionBean.DataBean> {

    private onSwipeListener mOnSwipeListener;

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_collection;
    }

    @Override
    public void onBindItemHolder(BaseHolder holder, int position) {
        // The position indexes straight into the adapter's data list.
        CourseCollectionBean.DataBean bean = getDataList().get(position);
        GlideUtils.LoadImage(mContext, bean.getTitle_pic(),holder.getImageView(R.id.item_iv));
        holder.setText(R.id.item_title, bean.getCourse_name());
        holder.setText(R.id.item_grade, bean.getSubjectName()+"  "+bean.getGradeName());
        SwipeMenuView swipeMenuView=((SwipeMenuView) holder.itemView);
        // setIos(false) and setLeftSwipe(true) are applied again on every bind, not once per row.
        swipeMenuView.setIos(false).setLeftSwipe(true);
        holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured at bind time. With no listener set,
                // the tap is ignored.
                if(mOnSwipeListener!=null)
                    mOnSwipeListener.onDel(position);
            }
        });
        holder.getView(R.id.swipe_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSwipeListener!=null)
                    mOnSwipeListener.onClick(position);
            }
        });
    }

    /**
     * One listener receives both the delete and the content-click callbacks.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int position);
        void onClick(int position);
    }
}
