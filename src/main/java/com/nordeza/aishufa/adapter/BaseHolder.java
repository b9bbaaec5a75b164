/*
 * Finds a row's views by id on first request and keeps them. getTextView, setText and
 * setClickListener all go through getView, and the two setters return the holder so calls can be
 * chained.
 */
package com.nordeza.aishufa.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's holder that finds its views by id once and keeps them.
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // A missing id stores null, which reads back as not cached, so that search is repeated
        // every time.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // A view that is not a TextView throws ClassCastException here. A missing id gives null,
        // and setText then throws NullPointerException.
        return (TextView) getView(viewId);
    }

    public BaseHolder setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public BaseHolder setClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
