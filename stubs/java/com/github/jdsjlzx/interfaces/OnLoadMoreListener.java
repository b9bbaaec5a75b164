// Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx.interfaces): the end of the list was reached.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
