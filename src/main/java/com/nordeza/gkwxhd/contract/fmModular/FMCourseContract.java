/*
 * Defines the view and presenter pair for an FM course list. The presenter handles loading all
 * items, load-more, refresh with or without a loading display, a type change, and an action on one
 * item given its position and a comment id. The view receives two adapters in one call and
 * switches between loading, empty, error and success layouts.
 */
package com.nordeza.gkwxhd.contract.fmModular;

import com.nordeza.gkwxhd.adapter.FmListAdapter;
import com.nordeza.gkwxhd.adapter.FmRecyDataAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface FMCourseContract {

    interface View extends IBaseView {

        /**
         * 设置适配器，初始化绑定
         *
         * @param fmListAdapter
         * @param fmDataListAdapter
         */
        void setAdapter(FmListAdapter fmListAdapter, FmRecyDataAdapter fmDataListAdapter);

        void showDateErrorLayout();

        void showDateEmptyLayout();

        void showDateLoadingLayout();

        void showDateSuccessLayout();

        void onRefreshCommplent();

    }

    interface presenter extends BasePresenter {

        void loadMore();

        void getAllChildren();

        void onRefresh(boolean showLoading);

        void RemarkGood(int pos,String commentId);

        void updateType(int type);

    }
}
