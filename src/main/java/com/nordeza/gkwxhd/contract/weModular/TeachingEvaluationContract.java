/*
 * Declares a View that adds nothing to IBaseView, and a presenter that takes an id, then a content
 * and star value, all as Strings.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface TeachingEvaluationContract {
    interface View extends IBaseView{
    }
    interface presenter extends BasePresenter{
        /**
         * 用于接受上一页面传过来的值
         * @param id
         */
        void setId(String id);

        /**
         * 请求评价数据
         * @param content
         * @param star
         */
        void getQueryCourseEvaluate(String content,String star);
    }
}
