/*
 * Runs a paged recorded course list through an LRecyclerViewAdapter. The presenter refreshes or
 * loads more. The view reports completion and the end of data, and shows a text message through
 * showMsg.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface AllRecordContract {
    interface View extends IBaseView{
        void setNoMore(boolean nomore);
        void loadMoreComplete();
        void refreshComplete();
        void setAdapter(LRecyclerViewAdapter adapter);
        void showMsg(String msg);
    }
    interface presenter extends BasePresenter {
        void getRecordCourseAllList(boolean isRefresh);

        void onRefresh();

        void onLoadMore();
    }
}
