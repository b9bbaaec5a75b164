/*
 * Declares a View and presenter where requestFilterList takes a subject id String and the View
 * receives a CuotibenFilterBean.DataBean through setDate.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.entity.CuotibenFilterBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WeScreenContract {
    interface View extends IBaseView{
             void setDate(CuotibenFilterBean.DataBean data);
    }
    interface presenter extends BasePresenter{
        /**
         * 根据科目查询筛选列表
         * @param subjectId
         */
        void requestFilterList(String subjectId);
    }
}
