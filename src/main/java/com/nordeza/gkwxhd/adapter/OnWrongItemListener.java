/*
 * A single-method callback that delivers an orderNum and an orderPoint string through
 * onWrongClick.
 */
package com.nordeza.gkwxhd.adapter;

public interface OnWrongItemListener {
    void onWrongClick(String orderNum, String orderPoint);
}
