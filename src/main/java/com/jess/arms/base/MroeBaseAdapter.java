/*
 * Handles the list as BaseAdapter does, but with only a tap listener. The view type chooses which
 * layout of the getLayoutId array a row inflates. RecyclerView's default getItemViewType gives 0,
 * so without an override every row uses the first layout, and any type a subclass returns must be
 * below the array's length.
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

/**
 * Like BaseAdapter, for rows of several kinds: getLayoutId lists one layout per view type, in
 * the order of the types getItemViewType returns (0, 1, ...).
 */
public abstract class MroeBaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    /**
     * Stored from the constructor for subclasses; nothing in this class reads it.
     */
    protected int mTypeCount;
    private final LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public MroeBaseAdapter(Context context, int typeCount) {
        mContext = context;
        mTypeCount = typeCount;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int[] getLayoutId();

    public abstract void onBindItemHolder(BaseHolder holder, int position);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type indexes the array: with two layouts, type 1 picks the second one, and type
        // 2 throws ArrayIndexOutOfBoundsException.
        return new BaseHolder(mInflater.inflate(getLayoutId()[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {
        onBindItemHolder(holder, position);
        // Set again on each bind; the position is read when the tap happens, so it follows rows
        // that have moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        int start = mDataList.size();
        mDataList.addAll(list);
        // The new rows are announced from the old size on: 4 rows plus 2 gives
        // notifyItemRangeInserted(4, 2).
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
