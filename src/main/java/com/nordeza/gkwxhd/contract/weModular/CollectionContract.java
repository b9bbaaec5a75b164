/*
 * Shows a paged list of collected courses. The view gets both the CollectionAdapter and the
 * LRecyclerViewAdapter that wraps the list. The presenter refreshes, loads more and changes a
 * course's collect state by its id.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.CollectionAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface CollectionContract {
    interface View extends IBaseView{
        void setAdpter(CollectionAdapter collectionAdapter, LRecyclerViewAdapter lRecyclerViewAdapter);

        void refreshComplete();

        void loadMoreComplete();

        void setNoMore(boolean isNoMore);
    }
    interface presenter extends BasePresenter {
        void getCourseCollection(boolean isRefresh);
        void onLoadMore();
        void onRefresh();

        void setCollect(String course_id);
    }
}
