package com.jess.arms.base;

import android.view.View;

/**
 * A BaseHolder for DragBaseAdapter rows: a row being dragged is drawn half transparent.
 */
public class DragBaseHolder extends BaseHolder implements DragHelperViewHolder {

    public DragBaseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemSelected() {
        itemView.setAlpha(0.5f);
    }

    @Override
    public void onItemClear() {
        itemView.setAlpha(1f);
    }
}
