package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.SubDateAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface OtherTypeContract {
    interface View extends IBaseView{
        void setAdapter(SubDateAdapter mAdapter);
        /**
         * Takes a flag here, unlike KnowleContract.setNoMore, which has none.
         */
        void setNoMore(boolean isNoMore);
        void refreshComplete();
        void loadMoreComplete();
    }
    interface presenter extends BasePresenter {
        /**
         * getDate takes only isNew, so subject and type have to be set first through
         * setSubjectId.
         */
        void getDate(boolean isNew);
        void setSubjectId(String subjectId, String type);

        SubDateAdapter getSubAdapter();
        void setLoadMoreDate();
    }
}
