/*
 * Defines the search screen's view and presenter pair. The presenter takes a title and a current
 * page, loads results either fresh or paged, initialises data and deletes history. The view takes
 * a history adapter plus a results adapter, toggles a delete control, and shows loading, empty,
 * error or success states for the search.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.nordeza.gkwxhd.adapter.SearchDateAdapter;
import com.nordeza.gkwxhd.adapter.SearchHistoryAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface HomeSearchContract {
    interface View extends IBaseView {

        void setAdapter(SearchHistoryAdapter adapter, SearchDateAdapter mAdapter);

        void refreshComplete();

        void showDel(boolean isVisibility);

        void showSearchErrorLayout();

        void showSearchEmptyLayout();

        void showSearchLoading();

        void showSearchSuccess();

    }

    interface presenter extends BasePresenter {

        void getSearchList(boolean isRefresh);

        void LoadMoreSearchData();

        void initData();

        void DeletedHistory();

        void setTitle(String title);

        /**
         * Lets a caller set the page number directly, separate from the paging done by
         * LoadMoreSearchData.
         */
        void setCurrentPage(int currentPage);
    }
}
