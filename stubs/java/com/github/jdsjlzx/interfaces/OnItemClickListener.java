// Stand-in for LRecyclerView's OnItemClickListener (com.github.jdsjlzx.interfaces): a tap on a row.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
