package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.entity.WrongTopicDetailsBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WrongTopicDetailsContract {
    interface View extends IBaseView{
        void setanalysis(String daan,String jiexi);
        void setNoLayout(String fromSub);
        void setYesLayout(String rlTime);
        void setData(WrongTopicDetailsBean data);
        void collectSuccess();
        void cancelSuccess();
        void deleteWrongTopic();
        void passWrongTopic();
        void setTikuUrl(String id,boolean isVip);
    }
    /**
     * collectionWrongTopic needs a subject id, while cancelCollection needs only the type id.
     */
    interface presenter extends BasePresenter{
        void getWrongTopicDetails(String id);
        WrongTopicDetailsBean.WorngBean getWorngBean();
        /**
         * Takes the yesNo and type strings also seen in WeWoringContract.onYesNo, plus a
         * ruleString argument.
         */
        void onClickYesOrNo(String yesNo,String type,String ruleString);
        void cancelCollection(String typeId);
        void collectionWrongTopic(String typeId ,String SubjectId);
        void deleteWrongTopic(String id, String qid);
    }
}
