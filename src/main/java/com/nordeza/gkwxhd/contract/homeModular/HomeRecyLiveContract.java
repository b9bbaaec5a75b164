/*
 * Pairs a view that takes a HomeLiveRecyAdapter and a refresh-done signal with a presenter that
 * fetches live courses, refreshed or not, loads more, and accepts a String live type.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.nordeza.gkwxhd.adapter.HomeLiveRecyAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface HomeRecyLiveContract {
    interface View extends IBaseView {

        void setAapter(HomeLiveRecyAdapter adapter);

        void refreshComplete();


    }

    interface presenter extends BasePresenter {

    void getLiveCourseList(boolean isRefresh);

    void onLoadMore();

    void setLiveType(String liveType);

    }
}
