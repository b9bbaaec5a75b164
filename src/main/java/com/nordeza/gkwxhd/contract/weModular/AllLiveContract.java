/*
 * Feeds a paged live course list into an LRecyclerViewAdapter. The presenter offers refresh and
 * load-more entry points plus a loader flagged isNew. The view reports refresh, load-more and
 * no-more states.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface AllLiveContract {
    interface View extends IBaseView{
        void setNoMore(boolean isNoMore);

        void loadMoreComplete();

        void refreshComplete();

        void setAdapter(LRecyclerViewAdapter allPublicCourseNameAdapter);
    }
    interface presenter extends BasePresenter {
        void getLiveCoursePubliceList(boolean isNew);
        void onRefresh();
        void onLoadMore();
    }
}
