/*
 * Pairs a view that receives a list of SubjectAiDetailBean with a presenter that fetches grade
 * sections for an int grade id.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.cytaren.base.entity.SubjectAiDetailBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface KnowledgeGraphContract {
    interface View extends IBaseView {

        void setAdapter(List<SubjectAiDetailBean> beanList);
    }

    interface presenter extends BasePresenter {
        void getGradeSections(int gradeId);

    }
}
