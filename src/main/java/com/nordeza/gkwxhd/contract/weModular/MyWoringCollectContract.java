/*
 * Manages a paged list of collected questions in a WeWoringAdapter. The presenter is scoped by
 * subject, can be flagged as initialized, and loads and pages the list. It also passes an answer
 * result for a question and cancels a collection by id and position.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface MyWoringCollectContract {
    interface View extends IBaseView{
        void setAdapter(WeWoringAdapter collectAdapter);

        void onRefreshComplete();
    }
    interface presenter extends BasePresenter {
        void getWrongTopicList(boolean isNew);

        void setSubject(String subjectId);

        void isInit(boolean init);

        void onLoadMore();

        void onYesNo(String item_pool_id, String qid, String result, int position);

        void cancelCollection(String questionID, int position);
    }
}
