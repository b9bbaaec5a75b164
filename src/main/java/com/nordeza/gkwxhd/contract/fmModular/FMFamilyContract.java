/*
 * Defines the view and presenter pair for an FM family screen. The presenter offers category
 * loading, load-more and refresh with an optional loading display. The view takes a group-list
 * adapter plus an FMFamilyAdapter and shows loading, empty, error or success layouts.
 */
package com.nordeza.gkwxhd.contract.fmModular;

import com.nordeza.gkwxhd.adapter.FMFamilyAdapter;
import com.nordeza.gkwxhd.adapter.FMGroupListAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface FMFamilyContract {

    interface View extends IBaseView {

        void setAdapter(FMGroupListAdapter groupListAdapter, FMFamilyAdapter groupDateListAdapter);

        void showDateErrorLayout();

        void showDateEmptyLayout();

        void showDateLoadingLayout();

        void showDateSuccessLayout();

        void onRefreshCommpent();

    }

    interface presenter extends BasePresenter {

        void getCatsData();

        void onLoadMore();

        void onRefresh(boolean showLoading);

    }
}
