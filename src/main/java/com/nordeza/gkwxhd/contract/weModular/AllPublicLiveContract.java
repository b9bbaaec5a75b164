/*
 * Has the same shape as AllLiveContract: a paged public live course list in an
 * LRecyclerViewAdapter. The presenter handles refresh and load-more, and the view takes completion
 * and no-more callbacks.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface AllPublicLiveContract {
    interface View extends IBaseView{
        void setNoMore(boolean isNomore);

        void loadMoreComplete();

        void refreshComplete();

        void setAdapter(LRecyclerViewAdapter mLRecyclerViewAdapter);
    }
    interface presenter extends BasePresenter {
        void getLiveCoursePubliceList(boolean isnew);
        void onRefresh();

        void onLoadMore();

    }
}
