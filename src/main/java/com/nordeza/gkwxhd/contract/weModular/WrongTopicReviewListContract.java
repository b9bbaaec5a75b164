/*
 * Declares a View and presenter for a review list. The presenter loads reviews by subject, returns
 * three int counters, keeps a position, answers yes or no by position, refreshes data and
 * restarts. The View gets review data, an adapter, a scroll target and a completion callback.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.WeReviewListAdapter;
import com.cytaren.base.entity.WrongTopicReviewBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface WrongTopicReviewListContract {
    interface View extends IBaseView{
        void setReviewBean(WrongTopicReviewBean.ReviewsBean reviewsBean);
         void setAdapter(WeReviewListAdapter adapter);
        void scrollToPosition(int position);
        void completeReview();
        void setData(List<WrongTopicReviewBean.ReviewsBean>data);
    }
    interface presenter extends BasePresenter{
        void restart();
        /**
         * getCount, getNumber and getWrongNumber each return an int; the contract states no range
         * for them.
         */
        int getCount();
        int getNumber();
        int getWrongNumber();
        /**
         * Takes the three Strings of WrongTopicDetailsContract.onClickYesOrNo plus an int
         * position, the same kind of value setPosition and View.scrollToPosition use.
         */
        void onClickYesOrNo(String item_pool_id,String qid,String result,int position);
        void setPosition(int position);
        void notifyDataSetChanged();
        void getWrongTopicReviewList(String subject);
    }
}
