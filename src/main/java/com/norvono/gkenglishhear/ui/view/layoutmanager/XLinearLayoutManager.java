package com.norvono.gkenglishhear.ui.view.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvono.gkenglishhear.utls.LogUtil;

/**
 * LinearLayoutManager that survives the list changing under a running layout (the dialogue list is
 * cleared and refilled between checkpoints): the inconsistency is logged instead of crashing.
 */
public class XLinearLayoutManager extends LinearLayoutManager {
    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("XLinearLayoutManager", e.getMessage());
        }
    }
}
