/*
 * Declares a View with collect and cancel success callbacks, and a presenter that collects by item
 * and subject id or cancels by item id alone.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WrongTopicReviewContract {
    interface View extends IBaseView{
        void cancelSuccess();
        void collectSuccess();
    }
    interface presenter extends BasePresenter{
        void collectionWrongTopic(String itemID, String subjectId);
        void cancelCollection(String itemID);
    }
}
