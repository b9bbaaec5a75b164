/*
 * Two hooks for a view holder: item selected, item cleared.
 */
package com.jess.arms.base;

public interface DragHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
