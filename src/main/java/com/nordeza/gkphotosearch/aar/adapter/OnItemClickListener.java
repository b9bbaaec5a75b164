/*
 * Callback for a row click, passing the clicked view and its position.
 */
package com.nordeza.gkphotosearch.aar.adapter;

import android.view.View;

/**
 * 定义一个OnItemClickListener接口类
 */
public interface OnItemClickListener
{
    public void onItemClick(View view, int position);
}
