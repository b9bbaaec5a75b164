/*
 * Pairs a view that receives sub-know items, a title, a mastery setting and a double-subject flag
 * in one call with a presenter that requests know points for an int subject id.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.cytaren.base.entity.StudentKnowPointBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface KnowledgeGraphXueduanContract {
    interface View extends IBaseView {

        void setXuduanAdapter(List<StudentKnowPointBean.Result.SubKnow> xuduan, String title, StudentKnowPointBean.Result.MasterySetting masterySetting, boolean isDoubleSubject);
    }

    interface presenter extends BasePresenter {

        void getStudentKnowPointWeb(int SubjectId);
    }
}
