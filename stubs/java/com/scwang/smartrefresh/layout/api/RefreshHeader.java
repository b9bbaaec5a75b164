// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout.api): the view shown above
// the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called when the refresh starts (true) or ends (false). */
    void onRefreshing(boolean refreshing);
}
