/*
 * Pairs a view that takes a RecyMoreAdapter and a refresh-done signal with a presenter that
 * fetches a course list, refreshed or not, loads more, and accepts an int subject id.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.nordeza.gkwxhd.adapter.RecyMoreAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface HomeRecyInteresContract {
    interface View extends IBaseView {

        void setAapter(RecyMoreAdapter adapter);

        void refreshComplete();
    }

    interface presenter extends BasePresenter {

        void getCourseList(boolean isRefresh);

        void loadMore();

        void setSubjectId(int subjectId);

    }
}
