// Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx.interfaces): pull-down refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
