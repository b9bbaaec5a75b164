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
        void requestNum(String BaseUrl);
        /**
         * subject is an int here, while other contracts pass subject ids as strings.
         */
        void requestUrl(int subject, String BaseUrl);
    }

}
