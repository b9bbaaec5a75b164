/*
 * Pairs a completed course list view using a CompleteCourseAdapter with a presenter that loads
 * study center courses and pages more. The view only reports refresh completion.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.CompleteCourseAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface CompleteCourseContract {
    interface View extends IBaseView{
        void setAdapter(CompleteCourseAdapter mAdapter);
        void refreshComplete();
    }
    interface presenter extends BasePresenter {
        void getStudyCenterCourseList(boolean isNew);
        void onLoadMore();
    }
}
