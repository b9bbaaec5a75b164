package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WeWoringTopicSubjectContract {
    interface View extends IBaseView{
           void putNum(int num);
           void putUrl(String Url);
    }
    interface presenter extends BasePresenter{
        /**
         * 请求各种学科的错题数量
         */
        void requestNum(String choiceId);
        /**
         * takeNumber is an int, while the subject id choiceId is a String, as in other contracts.
         */
        void requestUrl(int takeNumber, String choiceId);
    }

}
