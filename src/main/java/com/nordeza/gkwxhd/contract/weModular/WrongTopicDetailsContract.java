/*
 * Declares a View and presenter for a detail page. The presenter loads details by id, returns the
 * nested WorngBean and answers yes or no. It also collects, cancels and deletes. The View receives
 * the answer texts, layouts for each answer, the data, a link with a VIP flag and success
 * callbacks.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.entity.WrongTopicDetailsBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WrongTopicDetailsContract {
    interface View extends IBaseView{
        /**
         * Takes two Strings in a fixed order; both are String, so swapped arguments still compile.
         */
        void setanalysis(String daan,String jiexi);
        void setNoLayout(String fromSub);
        void setYesLayout(String rlTime);
        void setData(WrongTopicDetailsBean data);
        void collectSuccess();
        void cancelSuccess();
        void deleteWrongTopic();
        void passWrongTopic();
        /**
         * Receives an id together with a boolean isVip in one call.
         */
        void setTikuUrl(String id,boolean isVip);
    }
    interface presenter extends BasePresenter{
        void getWrongTopicDetails(String id);
        /**
         * Returns the nested WorngBean, while View.setData takes the whole WrongTopicDetailsBean.
         */
        WrongTopicDetailsBean.WorngBean getWorngBean();
        /**
         * Takes the item_pool_id, qid and result strings also seen in WeWoringContract.onYesNo,
         * without a position.
         */
        void onClickYesOrNo(String item_pool_id,String qid,String result);
        /**
         * Cancelling needs only a typeId, while collectionWrongTopic also needs a SubjectId.
         */
        void cancelCollection(String typeId);
        void collectionWrongTopic(String typeId ,String SubjectId);
        void deleteWrongTopic(String id, String qid);
    }
}
