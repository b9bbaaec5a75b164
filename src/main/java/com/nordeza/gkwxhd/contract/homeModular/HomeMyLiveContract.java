/*
 * Pairs a view that receives a MyLiveAdapter and a refresh-done signal with a presenter offering
 * getMyLiveCourseList, which takes a refresh flag, and loadMore for paging.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.nordeza.gkwxhd.adapter.MyLiveAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface HomeMyLiveContract {
    interface View extends IBaseView {

        void setAapter(MyLiveAdapter adapter);

        void refreshComplete();


    }

    interface presenter extends BasePresenter {

        void getMyLiveCourseList(boolean isRefresh);

        void loadMore();
    }
}
