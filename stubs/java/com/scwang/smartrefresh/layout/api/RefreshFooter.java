// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh.layout.api): the view shown below
// the content while loading more, or when there is no more data.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onLoading(boolean loading, boolean noMoreData);
}
