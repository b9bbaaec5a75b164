/*
 * Rows come from mDataList, which setDataList, addAll and clear change together with the matching
 * notify call. Each bind first calls the subclass's onBindItemHolder, then sets fresh tap and
 * long-press listeners on the row. The listeners read holder.getAdapterPosition() when the tap
 * happens, not the position given at bind time, so a row that moved after insertions reports where
 * it is now.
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
 * A RecyclerView adapter over one list with one row layout; subclasses give the layout and bind
 * each row. Taps and long presses on a row go to the listeners with the row's position.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    protected Context mContext;
    /**
     * getDataList hands out this same list, so a caller that changes it directly must call a
     * notify method itself.
     */
    protected List<T> mDataList = new ArrayList<>();
    private final LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(BaseHolder holder, int position);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {
        onBindItemHolder(holder, position);
        // New listeners are set on every bind and replace those of the holder's earlier row when
        // RecyclerView reuses it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is
                    // being removed, and the listener receives that value unchanged.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no click follows it; false
                    // without a listener leaves the touch to normal handling.
                    return true;
                }
                return false;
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
        // The old size is where the new rows begin: 5 rows plus 3 new gives
        // notifyItemRangeInserted(5, 3), so rows 5 to 7 are announced.
        int start = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }
}
