/*
 * Callback taking the index of the clicked text and its view.
 */
package com.nordeza.gkwxhd.recite.view.reader;

import android.view.View;

public interface OnTextClickListener {
    void onClicked(int index, View view);
}
