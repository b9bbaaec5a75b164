/*
 * Defines the view and presenter pair for an FM group screen. The presenter offers category
 * loading, paging through onLoardMore, and refresh with an optional loading display. The view
 * takes a group-list adapter plus an FMGroupDateAdapter and shows loading, empty, error or success
 * layouts.
 */
package com.nordeza.gkwxhd.contract.fmModular;

import com.nordeza.gkwxhd.adapter.FMGroupDateAdapter;
import com.nordeza.gkwxhd.adapter.FMGroupListAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface FMGroupContract {

    interface View extends IBaseView {

        void setAdapter(FMGroupListAdapter groupListAdapter, FMGroupDateAdapter groupDateListAdapter);

        void showDateErrorLayout();

        void showDateEmptyLayout();

        void showDateLoadingLayout();

        void showDateSuccessLayout();

        void onRefreshCommpent();

    }

    interface presenter extends BasePresenter {

        void getCatsData();

        void onLoardMore();

        void onRefresh(boolean showLoading);

    }
}
