/*
 * Callback reporting a checked or unchecked state with an int position.
 */
package com.nordeza.gkwxhd.listener;

public interface CheckListener {
    void check(int posion,boolean isCheck);
}
