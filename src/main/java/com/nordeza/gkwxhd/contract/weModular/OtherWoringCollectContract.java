/*
 * Like MyWoringCollectContract but without isInit and onYesNo. It serves a subject-scoped, paged
 * question list in a WeWoringAdapter whose items are uncollected by id and position.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface OtherWoringCollectContract {
    interface View extends IBaseView{
        void setAdapter(WeWoringAdapter collectAdapter);

        void onRefreshComplete();
    }
    interface presenter extends BasePresenter {
        void getWrongTopicList(boolean isNew);

        void setSubject(String subjectId);

        void onLoadMore();

        void cancelCollection(String questionID, int position);
    }
}
