/*
 * Keeps a list of items for a RecyclerView and changes it in response to the drag and swipe
 * callbacks declared by DragHelperAdapter. Subclasses supply one layout id and bind each holder.
 * onItemMove moves an entry, tells the view and an optional listener, and refuses any move that
 * touches the first mDragFixCount positions.
 */
package com.jess.arms.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DragBaseAdapter<T> extends RecyclerView.Adapter<DragBaseHolder> implements DragHelperAdapter {

    protected Context mContext;

    /**
     * getmDataList hands out this same list, so changes made outside the adapter need a matching
     * notify call.
     */
    protected List<T> mDataList = new ArrayList<>();

    private OnItemMoveListener mItemMoveListener;

    //前面的几个固定不动项
    private int mDragFixCount = 0;

    public void setmDragFixCount(int mDragFixCount) {
        this.mDragFixCount = mDragFixCount;
    }

    public void setmItemMoveListener(OnItemMoveListener mItemMoveListener) {
        this.mItemMoveListener = mItemMoveListener;
    }

    private LayoutInflater mInflater;

    public DragBaseAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract int getLayoutId();

    @Override
    public DragBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with the parent applies its layout params without attaching the view,
        // since RecyclerView attaches rows itself.
        View view = mInflater.inflate(getLayoutId(), parent, false);
        return new DragBaseHolder(view);
    }

    public abstract void onBindItemHolder(DragBaseHolder dragBaseHolder, int position);

    @Override
    public void onBindViewHolder(DragBaseHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    public void setDataList(Collection<T> list) {
        if (mDataList == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        DragBaseAdapter.this.notifyDataSetChanged();
    }

    public List<T> getmDataList() {
        return mDataList;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removing by index shifts later items down one place, and notifyItemRemoved keeps the row
        // animation in step with the list.
        mDataList.remove(position);//移除数据
        notifyItemRemoved(position);//刷新数据
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        //提前加一些判断，让一些item不要移动
        if (fromPosition < mDragFixCount || toPosition < mDragFixCount) {
            //固定项不处理
            return false;
        }

        // Removing and then inserting at toPosition shifts the items in between; for example
        // [A,B,C] moved from 0 to 2 becomes [B,C,A], which matches notifyItemMoved.
        T prev = mDataList.get(fromPosition);
        mDataList.remove(fromPosition);
        mDataList.add(toPosition, prev);
        notifyItemMoved(fromPosition, toPosition);
        // The listener runs only after the list and the view are updated, and it gets the same two
        // positions.
        if (mItemMoveListener != null) {
            mItemMoveListener.onItemMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}
