/*
 * Provides a base adapter for list screens. onCreateViewHolder inflates the layout a subclass
 * names for the view type, and onBindViewHolder passes the row, its type, its item and its
 * position to convert. Each row caches the views it looks up.
 */
package com.nordeza.gkwxhd.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list adapter over a data list: subclasses name each row's layout and fill its views in convert. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseVH> {
    protected final List<T> mData;

    public BaseRecyclerAdapter(List<T> data) {
        mData = data;
    }

    public abstract void convert(BaseVH viewHolder, int viewType, T data, int position);

    public abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    public BaseVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseVH(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVH holder, int position) {
        // getItemViewType is not overridden here, so every row has type 0 unless a subclass
        // overrides it.
        convert(holder, getItemViewType(position), mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /** A row: its views found once by id. */
    public static class BaseVH extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseVH(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A null result from findViewById is also stored, but SparseArray reads it back as
            // absent, so that id is searched again on each call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
