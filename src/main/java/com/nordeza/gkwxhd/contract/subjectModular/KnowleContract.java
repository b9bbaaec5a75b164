/*
 * Links a knowledge screen with two lists, a KnowledgeAdapter and a SubDateAdapter, to a
 * presenter. The presenter loads knowledge and type data, pages more items and records the last
 * studied position. The view answers with scroll, refresh, load-more, no-more and left-list
 * visibility callbacks.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.KnowledgeAdapter;
import com.nordeza.gkwxhd.adapter.SubDateAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface KnowleContract {
    interface View extends IBaseView{
        void setAdapter(KnowledgeAdapter adapter, SubDateAdapter subAdapter);
        /**
         * Takes an int list position, the same kind of value the presenter receives in
         * setLasetStudyPosition.
         */
        void RollPosition(int position);
        void refreshKnowComplete();
        void setNoMore();
        void loadMoreComplete();
        void setLeftRecycleViewVisible(int visiable);
    }
    interface presenter extends BasePresenter {
        /**
         * The loading methods take no ids, so subject and type must reach the presenter
         * beforehand, as setSubjectId allows.
         */
        void setSubjectId(String subjectId, String type);
        void getKnowleData();

        void getKnowleTypeData(boolean isNew);
        String getKey();
        String getGradleId();

        void setLasetStudyPosition(int position);
        SubDateAdapter getSubAdapter();
        void setHistoryName(String nodeID);
        void setLoadMoreDate();
    }
}
