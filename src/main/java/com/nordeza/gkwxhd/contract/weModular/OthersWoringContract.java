/*
 * Serves a subject-scoped, paged question list in a WeWoringAdapter. Each question can be
 * collected with a value or uncollected, both by question id and list position.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface OthersWoringContract {
    interface View extends IBaseView{
        void setAdapter(WeWoringAdapter collectAdapter);

        void onRefreshComplete();
    }
    interface presenter extends BasePresenter {
        void getWrongTopicList(boolean isNew);

        void setSubject(String subjectId);

        void onLoadMore();

        void collectionWrongTopic(String questionID, String value,int position);

        void cancelCollection( String questionID,int position);
    }
}
