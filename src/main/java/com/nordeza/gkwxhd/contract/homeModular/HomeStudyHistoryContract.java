/*
 * Pairs a view that takes a RecyStudyRecordAdapter, a refresh-done signal and an int study time
 * with a presenter that loads study history fresh or paged and removes a record by its String id.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.nordeza.gkwxhd.adapter.RecyStudyRecordAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface HomeStudyHistoryContract {
    interface View extends IBaseView {

        void setAdapter(RecyStudyRecordAdapter adapterSt);

        void refreshComplete();

        void setStudyTime(int StudyTime);

    }

    interface presenter extends BasePresenter {

        void getStudyHistory(boolean isRefresh);

        void LoadmoreStudy();

        void removeRecords(String id);

    }
}
