/*
 * Supplies the footer view for the adapter load-more module. It inflates a single layout and hands
 * back that layout's child views for the loading, complete, end and failed states.
 */
package com.nordeza.gkphotosearch.aar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkphotosearch.aar.R;

/**
 * 自定义loadMoreView
 */
public final class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the footer row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading);
    }

    /**
     * The complete and end states return the same load_more_end view, so the layout has no
     * separate complete view.
     */
    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_end);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail);
    }
}
