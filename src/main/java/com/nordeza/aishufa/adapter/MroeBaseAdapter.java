/*
 * Each row inflates the layout its view type picks, and the subclass binds its data. This class
 * sets no row listeners. setDataList replaces the whole list and redraws every row.
 */
package com.nordeza.aishufa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows of several kinds: getLayoutId lists one layout per view type, in the order of the types
 * getItemViewType returns (0, 1, ...).
 */
public abstract class MroeBaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected int mTypeCount;
    private final LayoutInflater mInflater;

    public MroeBaseAdapter(Context context, int typeCount) {
        mContext = context;
        mTypeCount = typeCount;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int[] getLayoutId();

    public abstract void onBindItemHolder(BaseHolder holder, int position);

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type indexes the layout array. RecyclerView's default getItemViewType gives 0,
        // so without an override every row uses the first layout.
        return new BaseHolder(mInflater.inflate(getLayoutId()[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        // Clearing first makes this a replacement, not an append; positions may all change, hence
        // the full notifyDataSetChanged.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
