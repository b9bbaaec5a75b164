/*
 * Callback for a tap on a list row, passing the tapped view and its position.
 */
package com.nordeza.gkwxhd.adapter;

import android.view.View;

/**
 * @desc 列表点击事件
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
