package com.jess.arms.base;

/**
 * onItemMove returns whether the move was actually applied to the data.
 */
public interface DragHelperAdapter {
    /**
     * 当数据在条目中移动的时候调用
     *
     * @param fromPosition 拖动条目原来所在的
     * @param toPosition   拖动条目要所要移动到的
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 当一个条目被侧滑，移除的时候调用
     *
     * @param position 侧滑条目所在的
     */
    void onItemDismiss(int position);
}
